/*
 * Holds four optional WarnLevel settings, for truncation, overflow, null and key mismatch; each is
 * read and written through a plain getter and setter pair with no checks.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Options for transformation of datatype from a type to another.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransformOptions {
    /**
     * All four start null; NON_NULL inclusion leaves unset ones out of the JSON, and ignoreUnknown
     * skips extra keys on reading. Default Jackson naming takes the keys from the accessors, e.g.
     * truncationOption rather than truncOpt.
     */
    private WarnLevel truncOpt = null;
    private WarnLevel oflowOpt = null;
    private WarnLevel nullOpt = null;
    private WarnLevel keyMismatchOpt = null;


    public WarnLevel getTruncationOption() {
        return this.truncOpt;
    }

    public void setTruncationOption(WarnLevel wl) {
        this.truncOpt = wl;
    }

    public WarnLevel getOverflowOption() {
        return this.oflowOpt;
    }

    public void setOverflowOption(WarnLevel wl) {
        this.oflowOpt = wl;
    }

    public WarnLevel getNullOption() {
        return this.nullOpt;
    }

    public void setNullOption(WarnLevel wl) {
        this.nullOpt = wl;
    }

	public WarnLevel getKeyMismatchOption() {
		return keyMismatchOpt;
	}

	public void setKeyMismatchOption(WarnLevel keyMismatchOpt) {
		this.keyMismatchOpt = keyMismatchOpt;
	}
}
