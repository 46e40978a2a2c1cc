package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

/**
 * Builds the 7z command lines that the archive tasks hand to P7ZipApi.
 */
public class SevenZipCommand {

    /**
     * The command that adds src to a new archive out of type format ("zip", "7z"), paths quoted
     * like ExtractTask's command.
     */
    public static String compress(String src, String out, String format) {
        return String.format("7z a -t%s '%s' '%s'", format, escapeQuotes(out), escapeQuotes(src));
    }

    /** path for use inside single quotes of a command line: each quote in it written '\''. */
    public static String escapeQuotes(String path) {
        return path.replace("'", "'\\''");
    }
}
