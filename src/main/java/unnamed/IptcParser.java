package unnamed;

import java.util.GregorianCalendar;

/**
 * Walks IPTC records in a byte buffer. Each record is 0x1C, a record number, a dataset number, a
 * big-endian 16-bit size, then that many data bytes.
 */
public final class IptcParser {
  /** The Iptc data buffer to be processed. */
  private final byte[] _data;

  public IptcParser(byte[] data) {
    this._data = data;
  }

  /**
     Performs the IPTC data extraction, adding found values to the specified registry.
     @throws AppException if data is read outside the buffer.
  */
  public DirectoryRegistry parse(DirectoryRegistry metadata) throws AppException {
    if (_data == null) return metadata;

    // find start of data
    int dataStartOffset;
    // Stops at length - 1 so that the two-byte read stays in range. With no 0x1C 0x02 pair the
    // offset ends at length - 1 and the loop below reads nothing.
    for (dataStartOffset = 0; dataStartOffset < _data.length - 1; dataStartOffset++) {
      int marker = readUnsignedShort(dataStartOffset);
      if (marker == 0x1c02) break;
    }

    MetadataDirectory directory = metadata.getDirectory(IptcDirectory.class);

    //
    // Read the data block.
    //

    int offset = dataStartOffset;

    while (offset < _data.length && _data[offset] == 0x1c && offset + 5 < _data.length) {
      // we need at least five bytes left to read a tag

      offset++;
      // Masked, so numbers of 0x80 and up stay positive.
      int recordNumber = _data[offset++] & 0xFF;
      int dataSetNumber = _data[offset++] & 0xFF;
      int dataSize = readUnsignedShort(offset);
      offset += 2;

      // The size is 0 to 65535. A tag that overruns the buffer ends parsing, and the tags read
      // before it are kept.
      if (offset + dataSize > _data.length) {
        System.err.println("data for tag extends beyond end of iptc segment");
        break;
      }

      storeTag(directory, recordNumber, dataSetNumber, offset, dataSize);

      offset += dataSize;
    }

    return metadata;
  }  // parse

  /** Reads a big-endian unsigned 16-bit value at the given offset. */
  private int readUnsignedShort(int offset) throws AppException {
    if (offset >= _data.length) {
      throw new AppException("Attempt to read bytes from outside Iptc data buffer");
    }

    // Example: the bytes 0x1C and 0x02 give 0x1C02. The & 255 keeps both bytes unsigned.
    return ((_data[offset  ] & 255) << 8) | 
            (_data[offset+1] & 255);
  }  // readUnsignedShort

  /** Stores the value in a directory.
      This method makes decisions about the data type based on the tag. */
  private void storeTag(MetadataDirectory directory, int recordNumber, int tagType, int startIndex, int length) {
    // Example: record 2 with dataset 55 gives 2 * 256 + 55 = 567. Likewise 512, 522 and 542 are
    // datasets 0, 10 and 30 of record 2.
    int tagIdentifier = (recordNumber << 8) | tagType;
    switch (tagIdentifier) {
      case 512:
        directory.setShort(tagIdentifier, (short) (_data[startIndex] << 8 | (_data[startIndex + 1] & 0xFF)));
        return;
      case 522:
        directory.setByte(tagIdentifier, _data[startIndex]);
        return;
      case 542:
      case 567:
        // Reads YYYYMMDD from the first eight characters. The month is reduced by 1 because
        // GregorianCalendar months start at 0. Non-digits fall back to the string store.
        if (length >= 8) {
          String dateString = new String(_data, startIndex, length);
          try {
            int year = Integer.parseInt(dateString.substring(0, 4));
            int month = Integer.parseInt(dateString.substring(4, 6)) - 1;
            int day = Integer.parseInt(dateString.substring(6, 8));
            directory.setDate(tagIdentifier, new GregorianCalendar(year, month, day).getTime());
            return;
          } catch (NumberFormatException e) {}
        }
        break;
    }

    // fall through and if nothing else, store it as a string
    String str;

    // A zero length gives an empty string. Otherwise the bytes are decoded with the platform
    // default charset.
    if (length < 1) str = "";
    else str = new String(_data, startIndex, length);

    // if there is already a value for the tag, make it an array
    if (directory.hasTag(tagIdentifier)) {
      // Repeated tags accumulate, newest last. If the existing value cannot be read as an array,
      // it is replaced by a one-element array.
      String[] oldStrings;
      try {
        oldStrings = directory.getStringArray(tagIdentifier);
      }

      catch (AppException e) {
        oldStrings = null;
      }

      String[] newStrings;

      if (oldStrings == null) {
        newStrings = new String[1];
      }

      else {
        newStrings = new String[oldStrings.length + 1];

        for (int i = 0; i < oldStrings.length; i++)
          newStrings[i] = oldStrings[i];
      }

      newStrings[newStrings.length - 1] = str;
      directory.setStringArray(tagIdentifier, newStrings);
    }  // (directory.hasTag(tagIdentifier))

    else directory.setString(tagIdentifier, str);
  }  // storeTag
}  // class IptcParser
