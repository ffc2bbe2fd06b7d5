package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KeyConverterTest {
    /** A merged key keeps its department code and moves its user part by the offset found in the target. */
    @Test
    void keysMoveByTheTargetOffset() throws Exception {
        KeyConverter converter = new KeyConverter(null, null, null, null, null, null);
        assertEquals("006", converter.computeCheck("001", 5));
        assertEquals("010", converter.computeCheck("00Z", 1));
        assertEquals("000", converter.computeCheck("ZZZ", 1));
        assertEquals(46, converter.parseBase36("01A"));

        ColumnSpec spec = new ColumnSpec();
        spec.label = "01";
        spec.type = "01";
        spec.length = 3;
        converter.converted.add(spec);
        converter.count = 1;
        assertEquals("010040000A", converter.transform("010010000A"));
    }
}
