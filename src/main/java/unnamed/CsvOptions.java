package unnamed;

/**
 * Options of a CsvWriter; none are read yet.
 */
public interface CsvOptions {

}// end of class
