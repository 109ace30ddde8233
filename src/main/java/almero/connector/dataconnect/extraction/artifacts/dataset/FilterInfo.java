package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>
 * Filters can be applied to each source record as it is ingested. A maximum
 * number of records to process may also be given (a negative value or "All"
 * means all).
 * </p>
 */
@JsonIgnoreProperties({
        // Serialized through the annotated field as filter_record_limit
        "filterRecordLimit"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class FilterInfo {
    // Long.MAX_VALUE is the "all records" value; the custom serializer writes it as "All" rather
    // than a number.
    @JsonDeserialize(using = FilterSampleSizeJsonDeserializer.class)
    @JsonSerialize(using = FilterSampleSizeJsonSerializer.class,
            include = JsonSerialize.Inclusion.NON_DEFAULT)
    @JsonProperty("filter_record_limit")
    private long filterRecordLimit = Long.MAX_VALUE;

    // Has no setter, so JSON input can fill it only through the getter's list, if at all.
    List<Filter> filters = new ArrayList<>();


    @XmlElement(name = "filter_record_limit")
    public long getFilterRecordLimit() {
        return filterRecordLimit;
    }

    // No range check here, unlike the deserializer: a negative value set directly is kept as given
    // and written as a number.
    public void setFilterRecordLimit(long filterRecordLimit) {
        this.filterRecordLimit = filterRecordLimit;
    }

    /**
     * The list of filters to apply
     */
    public List<Filter> getFilters() {
        return filters;
    }

    // Filters are kept in the order added, with duplicates allowed.
    public void addFilter(Filter filter) {
        if (filters == null) {
            filters = new ArrayList<Filter>();
        }

        filters.add(filter);
    }
}
