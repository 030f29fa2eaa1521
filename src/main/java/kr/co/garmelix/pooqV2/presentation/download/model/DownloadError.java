/*
 * A single fieldless error value reached through instance. Any DownloadError equals any other, and
 * all share one constant hash code, so equals and hashCode stay consistent.
 */
package kr.co.garmelix.pooqV2.presentation.download.model;

public final class DownloadError {

    public static final DownloadError instance = new DownloadError();

    private DownloadError() {
    }

    @Override
    public String toString() {
        return "Error";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadError)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 206688304;
    }
}
