package unnamed;

/**
 * Empty CsvOptions implementation. CsvWriter creates one as its default options.
 */
public final class DefaultCsvOptions implements CsvOptions {

}// end of class
