package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>
 * The number of records to sample from a source (a negative value or "All"
 * means all).
 * </p>
 */
@JsonIgnoreProperties({
        // Serialized through the annotated field as sample_size
        "sampleSize"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class SampleInfo {
    // Long.MAX_VALUE is the "all records" value, written as "All" like the filter record limit.
    @JsonDeserialize(using = FilterSampleSizeJsonDeserializer.class)
    @JsonSerialize(using = FilterSampleSizeJsonSerializer.class,
            include = JsonSerialize.Inclusion.NON_DEFAULT)
    @JsonProperty("sample_size")
    private long sampleSize = Long.MAX_VALUE;

    // The XML name matches the JSON name sample_size, while JSON ignores this getter so the
    // field's own serializer and deserializer are used.
    @XmlElement(name = "sample_size")
    public long getSampleSize() {
        return sampleSize;
    }

    // The value is stored unchanged, so a caller meaning all records should pass Long.MAX_VALUE.
    public void setSampleSize(long sampleSize) {
        this.sampleSize = sampleSize;
    }
}
