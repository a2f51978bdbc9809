/*
 * Writes both row lists through one opencsv writer into a single file, which FileWriter overwrites
 * if it exists; the finally block closes the writer even when writing throws.
 */
package app.csv;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes a CSV file: the header rows, then the data rows.
 */
public class CsvWriter {

    public static void write(String path, List<String[]> headerRows, List<String[]> dataRows) throws IOException {
        CSVWriter writer = new CSVWriter(new FileWriter(path));
        try {
            writer.writeAll(headerRows);
            writer.writeAll(dataRows);
        } finally {
            writer.close();
        }
    }
}
