package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QueryStoreTest {
    /** A saved query is kept in four 250-character columns of TQUERY and read back whole. */
    @Test
    void longQueryIsSplitAndJoinedBack() {
        StringBuilder where = new StringBuilder("WHERE ( ITEMNAME LIKE 'A%' )");
        while (where.length() < 700) where.append(" OR ( REFERENCE1 = '").append(where.length()).append("' )");
        QueryStore store = new QueryStore(new ProductItem(new TQueryBean()));
        assertTrue(store.splitIntoChunks(where.toString()));
        assertEquals(where.toString(), store.getFullQuery());
    }
}
