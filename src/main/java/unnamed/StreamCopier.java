/*
 * Copies bytes from a source stream into either a named file or a caller-supplied output stream,
 * optionally stopping after a byte limit. After every readFrom() call, including ones that copy
 * nothing, the total is published as a bytesWritten property change. Paths and streams come from
 * the constructors. getInputStream() opens the path as a file, and available() reports a fixed
 * length or asks the current input stream.
 */
package unnamed;

public final class StreamCopier implements java.lang.Cloneable, java.io.Serializable {

    /**
     * Chunk size for each read; only a positive constructor argument replaces it.
     */
    private int bufferSize = 4096;
    public java.lang.String path;
    private java.lang.String outputFile;
    /**
     * Byte cap for readFrom(); 0 means copy until the source ends.
     */
    private int limit;
    private int length;
    private int bytesWritten;
    private java.io.InputStream input;
    private java.io.OutputStream output;
    private transient ObservablePropertySupport listener = new unnamed.ObservablePropertySupport(this);

    /**
     * A negative limit or length and a non-positive buffer size keep the defaults of 0, 0 and
     * 4096.
     */
    public StreamCopier(final java.lang.String path, final java.lang.String outputFile, final int length, final int limit, final int bufferSize) {
        if (limit >= 0) {
            this.limit = limit;
        }
        if (length >= 0) {
            this.length = length;
        }
        if (bufferSize > 0) {
            this.bufferSize = bufferSize;
        }
        this.path = path;
        this.outputFile = outputFile;
    }

    public StreamCopier(final java.io.InputStream input, final java.io.OutputStream output) {
        this.input = input;
        this.output = output;
    }

    /**
     * One path serves both for reading through getInputStream() and as the output file.
     */
    public StreamCopier(final java.lang.String path) {
        this.path = path;
        this.outputFile = path;
    }

    /**
     * Copies the settings and shares the streams; the copy starts with bytesWritten at 0 and its
     * own listener support.
     */
    public final java.lang.Object clone() {
        StreamCopier sc = new StreamCopier(path, outputFile, length, limit, bufferSize);
        sc.input = input;
        sc.output = output;
        return sc;
    }

    public StreamCopier() {
    }

    private void reportBytesWritten(final int newCount) {
        int oldCount = bytesWritten;
        this.bytesWritten = newCount;
        listener.firePropertyChange("bytesWritten", new Integer(oldCount), new java.lang.Integer(this.bytesWritten));
    }

    /**
     * Returns the number of bytes copied. With limit 10000 and buffer 4096, full reads take 4096,
     * 4096 and then 1808, leaving remaining at 0 so the loop stops. When outputFile is set, the
     * file is created only after the first read returns data and is closed afterwards; a caller's
     * stream is flushed but left open.
     */
    public final int readFrom(final java.io.InputStream sourceStream, final boolean reserved) throws com.ibm.ivj.eab.dab.DAException {
        int bytesRead = 0;
        int thisRead = 0;
        int thisLimit = 0;
        int remaining = 0;
        byte[] buffer = null;

        // With no source, or nowhere to write, 0 is reported and returned.
        if (sourceStream == null) {
            reportBytesWritten(0);
            return 0;
        } else if (output == null && outputFile == null) {
            reportBytesWritten(0);
            return 0;
        }

        try {

            remaining = limit;
            buffer = new byte[bufferSize];
            thisLimit = (limit != 0 && remaining <= bufferSize ? remaining : bufferSize);
            thisRead = sourceStream.read(buffer, 0, thisLimit);
            // A source that gives nothing is treated as empty, and nothing is written. Its
            // available() can't tell: Derby's network client reports 0 before a read.
            if (thisRead <= 0) {
                reportBytesWritten(0);
                return 0;
            }

            if (outputFile != null) {
                output = new java.io.FileOutputStream(outputFile);
            }
            bytesRead += thisRead;
            if (limit != 0) {
                remaining -= thisRead;
            }
            output.write(buffer, 0, thisRead);

            // Copying continues until the source reaches its end or the limit is reached.
            while (thisRead > 0 && (remaining > 0 || limit == 0)) {
                thisLimit = (limit != 0 && remaining <= bufferSize ? remaining : bufferSize);
                thisRead = sourceStream.read(buffer, 0, thisLimit);
                if (thisRead > 0) {
                    bytesRead += thisRead;
                    if (limit != 0) {
                        remaining -= thisRead;
                    }
                    output.write(buffer, 0, thisRead);
                }
            }

            output.flush();
            if (outputFile != null) {
                output.close();
                output = null;
            }
        } catch (java.lang.Throwable t) {
            if (outputFile != null && output != null) {
                try {
                    output.close();
                } catch (java.io.IOException e) {
                }
                output = null;
            }
            reportBytesWritten(bytesRead);
            throw new com.ibm.ivj.eab.dab.DAException("READ_ERROR", t.getMessage());
        }
        reportBytesWritten(bytesRead);
        return bytesRead;
    }

    /**
     * A non-zero length wins; otherwise the input's own estimate is used, and a failure or missing
     * input yields 0.
     */
    public final int available() {
        if (length == 0) {
            try {
                if (input != null) {
                    return input.available();
                }
            } catch (java.lang.Throwable t) {
            }
        }
        return length;
    }

    /**
     * A null or blank path returns the current input unchanged, possibly null; otherwise the file
     * is opened and replaces input.
     */
    public final java.io.InputStream getInputStream() throws com.ibm.ivj.eab.dab.DAException {
        if (path == null || path.trim().equals("")) {
            return input;
        }

        try {
            input = new java.io.FileInputStream(path);
        } catch (java.io.FileNotFoundException fnf) {
            throw new com.ibm.ivj.eab.dab.DAException("FILE_OPEN_FAILED", path);
        }
        return input;
    }

}
