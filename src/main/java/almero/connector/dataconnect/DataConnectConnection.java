package almero.connector.dataconnect;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import almero.connector.ConnectionConfiguration;
import almero.connector.Item;
import almero.connector.dataconnect.extraction.DataConnectMapParser;
import almero.connector.dataconnect.extraction.artifacts.map.Map;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.RuntimeConfig;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.StringPropertyDefinition;
import almero.connector.synchronize.SynchronizeConnection;

/**
 * Synchronize connection that reads RTC and Map JSON files from a fixed list of directories; every
 * call to synchronize rescans them from disk and holds no other state.
 */
public class DataConnectConnection implements SynchronizeConnection {

    private static final Logger log = LoggerFactory.getLogger(DataConnectConnection.class);

    /**
     * Paths are trimmed and carry no trailing slash, so a file path is built by joining with a
     * single "/"; may be empty, in which case synchronize returns no items.
     */
    private final List<String> configMapDirs;

    /**
     * Creates the connection and reads the directories to scan from the configuration.
     * @param connectionConfiguration information and properties for this connection.
     */
    public DataConnectConnection(ConnectionConfiguration connectionConfiguration) {
        log.info(">> Name: {}", connectionConfiguration.getConnectionName());
        log.info(">> Id: {}", connectionConfiguration.getConnectorId());
        log.info(">> Code: {}", connectionConfiguration.getConnectionCode());
        // A missing or empty "scan_directories" value yields an empty list rather than an error,
        // so the connection is still created.
        this.configMapDirs = getConfigDirs(connectionConfiguration.getString("scan_directories"));
    }

    /**
     * Get the set of properties defined by this connection.
     * @return {@link Set<PropertyDefinition>} corresponding to the properties retrieved.
     */
    @Override
    public Set<PropertyDefinition> getProperties() {
        // Names are the property keys declared to the platform; items from the parser use these
        // names for their properties, so renaming one here alone leaves those properties
        // undeclared.
        Set<PropertyDefinition> properties = new HashSet<>();
        properties.add(new StringPropertyDefinition("Name"));
        properties.add(new StringPropertyDefinition("RTC"));
        properties.add(new StringPropertyDefinition("Map"));
        properties.add(new StringPropertyDefinition("Version"));
        properties.add(new StringPropertyDefinition("Creator"));
        properties.add(new StringPropertyDefinition("Author"));
        properties.add(new StringPropertyDefinition("Created"));
        properties.add(new StringPropertyDefinition("Modified"));
        properties.add(new StringPropertyDefinition("DataSet Type"));
        properties.add(new StringPropertyDefinition("Source"));
        properties.add(new StringPropertyDefinition("Target"));
        properties.add(new StringPropertyDefinition("Connector"));
        properties.add(new StringPropertyDefinition("Schema Mismatch Option"));
        properties.add(new StringPropertyDefinition("Schema Reference"));
        properties.add(new StringPropertyDefinition("Definition"));
        properties.add(new StringPropertyDefinition("Length"));
        properties.add(new StringPropertyDefinition("External Type"));
        properties.add(new StringPropertyDefinition("Default on Create"));
        properties.add(new StringPropertyDefinition("Updatable"));
        properties.add(new StringPropertyDefinition("Creatable"));
        properties.add(new StringPropertyDefinition("Max Total Digits"));
        properties.add(new StringPropertyDefinition("Align"));
        properties.add(new StringPropertyDefinition("UI Generated"));
        properties.add(new StringPropertyDefinition("Distinct"));
        properties.add(new StringPropertyDefinition("Aggregating"));
        properties.add(new StringPropertyDefinition("Function"));
        properties.add(new StringPropertyDefinition("Script"));
        properties.add(new StringPropertyDefinition("Language"));
        return properties;
    }

    /**
     * Scans all configured directories and streams the {@link Item} found.
     * @return {@link Stream<Item>} corresponding to the items found.
     */
    @Override
    public Stream<Item> synchronize() {

        List<Item> synchronizedItems = new ArrayList<>();

        log.info(">> Beginning synchronization. Scanning Directories:");
        for (String scanDir : configMapDirs) {
            log.info(">> Scanning directory {}", scanDir);
            List<Item> directoryItems = scanDirectory(scanDir);
            // A null means the directory was skipped or failed; that is logged inside
            // scanDirectory and the other directories are still scanned.
            if (directoryItems != null)
                synchronizedItems.addAll(directoryItems);
        }

        log.info(">> Synchronization completed.");
        return synchronizedItems.stream();
    }

    /**
     * Returns null for a blank path, a path that cannot be listed, or any exception during the
     * scan, which drops items already gathered from that directory.
     */
    private List<Item> scanDirectory(String directoryPath) {

        if (StringUtils.isEmpty(directoryPath)) return null;

        List<Item> directoryItems = new ArrayList<>();

        try {
            File directory = new File(directoryPath);

            // Validate that the path is an existing directory that can be listed
            if (!directory.exists() || !directory.isDirectory() || directory.list() == null) {
                log.error("   {} is not a directory or does not exist. Skipping...", directoryPath);
                return null;
            }

            // Scan for all RTC files
            List<String> rtcFilenames = Arrays.stream(directory.list()).filter(f -> f.endsWith(".rtc")).collect(Collectors.toList());
            for (String rtcFilename : rtcFilenames) {

                log.info(" > Scanning artifact: {}", rtcFilename);

                // Create RuntimeConfig from RTC JSON file
                RuntimeConfig runtimeConfig = extractFileByClass(directoryPath, rtcFilename, RuntimeConfig.class);
                // A bad RTC file skips only that artifact, not the rest of the directory.
                if (runtimeConfig == null) {
                    log.warn("   Could not create RuntimeConfig from file '{}/{}'", directoryPath, rtcFilename);
                    continue;
                }

                // The entry point of the RTC is the name of the MAP file to load
                String entryPoint = runtimeConfig.getEntryPoint();
                // The entry point is resolved relative to the same directory as the RTC, so a Map
                // in another folder is not found.
                Map map = extractFileByClass(directoryPath, entryPoint, Map.class);
                if (map == null) {
                    log.warn("   Could not create Map from entry point '{}'", entryPoint);
                    continue;
                }

                // RTC and Map successfully created are sent to parser to be converted to Almero Items
                List<Item> convertedItems = DataConnectMapParser.convertArtifactsToItems(runtimeConfig, map);
                // A null result from the parser contributes nothing and is not logged as a
                // failure.
                if (convertedItems != null) {
                    log.info("   Successfully scanned {} Item(s)", convertedItems.size());
                    directoryItems.addAll(convertedItems);
                }
            }

            return directoryItems;
        }
        catch (Exception ex) {
            log.error("   Error scanning directory {}", directoryPath, ex);
            return null;
        }
    }

    /**
     * Closes the connection.
     */
    @Override
    public void close() {
        log.info("Connection closed.");
    }

    /**
     * Splits directory paths delimited by comma and returns the list of directory paths.
     * @param configPaths string containing comma-delimited config paths
     * @return List of string containing paths to config directories
     */
    private List<String> getConfigDirs(String configPaths) {
        List<String> dirs = new ArrayList<>();
        if (StringUtils.isNotEmpty(configPaths)) {
            // Example: " /a/b/ , /c" gives "/a/b" and "/c". Empty segments such as in "a,,b" are
            // kept as empty strings and later skipped by scanDirectory.
            String[] dirList = configPaths.split(",");
            for (String dir : dirList) {

                dir = dir.trim();
                // Only one trailing slash is removed; "/a//" becomes "/a/".
                if (dir.endsWith("/"))
                    dir = dir.substring(0, dir.length() - 1);

                log.info(" > {}", dir);
                dirs.add(dir);
            }
        }
        return dirs;
    }

    /**
     * Reads a JSON file from the given directory and converts it to the given class.
     * @return the converted object, or null if the file is missing, empty or unreadable
     */
    private static <T> T extractFileByClass(String dirPath, String filename, Class<T> clazz) {
        try {
            // Read file; if missing or empty, return null
            String filePath = dirPath + "/" + filename;
            File targetFile = new File(filePath);
            if (!targetFile.exists()) {
                log.error("   File does not exist. Could not find file '{}'.", filename);
                return null;
            }

            String jsonString = Files.readString(targetFile.toPath());
            if (StringUtils.isEmpty(jsonString)) {
                log.error("   File cannot be empty.");
                return null;
            }

            // Creates object mapper and root node for POJO conversion
            ObjectMapper objectMapper = createObjectMapper();
            JsonNode rootNode = objectMapper.readTree(jsonString);

            // Reads JSON string and converts to specific POJO class
            if (filename.endsWith(".map")) {
                // Map files may wrap their content in a top-level "map" object; if present it is
                // unwrapped, otherwise the whole document is used. Choosing this by file extension
                // means a Map entry point not ending in ".map" is never unwrapped.
                JsonNode mapNode = rootNode.has("map") ? rootNode.get("map") : rootNode;
                return objectMapper.readValue(mapNode.toString(), clazz);
            }
            else {
                return objectMapper.readValue(rootNode.toString(), clazz);
            }
        }
        catch (Exception ex) {
            log.error("   Error reading file '{}'", filename);
            return null;
        }
    }

    /**
     * Create ObjectMapper to parse JSON into POJO
     * @return ObjectMapper instance
     */
    private static ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Each call replaces the previous inclusion setting, so only NON_EMPTY takes effect; these
        // settings affect serialization only, not the reading done here.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        objectMapper.disable(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE);
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNEXPECTED_VIEW_PROPERTIES);
        // Unknown JSON fields are ignored, so the POJO classes need to model only the fields they
        // use.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        return objectMapper;
    }
}
