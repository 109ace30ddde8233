/*
 * Turns one DataConnect runtime configuration and its map into catalog items: a dataset item for
 * each source and target definition, and one data process item that links them. The entry point
 * first checks the runtime configuration's named datasets and builds connection properties keyed
 * by dataset name. Source and target datasets then merge these properties in when a map node's
 * name matches a key. Field-level operations come from each target's data links, with that
 * target's expressions attached. Datasets and fields get path-like ids built from the artifact
 * name, node name, definition name and field name.
 */
package almero.connector.dataconnect.extraction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import almero.connector.Item;
import almero.connector.common.DataSourceIdentifier;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;
import almero.connector.dataconnect.extraction.artifacts.map.Map;
import almero.connector.dataconnect.extraction.artifacts.map.SourceNode;
import almero.connector.dataconnect.extraction.artifacts.map.TargetExpression;
import almero.connector.dataconnect.extraction.artifacts.map.TargetMapRules;
import almero.connector.dataconnect.extraction.artifacts.map.TargetNode;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.DatasetConfigs;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.NamedDataset;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.RuntimeConfig;
import almero.connector.dataconnect.extraction.artifacts.schema.ExternalProperties;
import almero.connector.dataconnect.extraction.artifacts.schema.Schema;
import almero.connector.dataconnect.extraction.artifacts.schema.TypeDef;
import almero.connector.dataconnect.extraction.artifacts.shared.ArtifactMetadata;
import almero.connector.dataconnect.extraction.artifacts.shared.DataLink;
import almero.connector.dataset.DataType;
import almero.connector.dataset.Dataset;
import almero.connector.field.Field;
import almero.connector.process.DataProcess;
import almero.connector.process.Operation;
import almero.connector.property.PropertyValue;

/**
 * A parser for the DataConnect map artifact.
 * <p>
 * The parser returns a list of items: the source and target datasets of the map and the data process linking them.
 */
public class DataConnectMapParser {

    /**
     * Shared by the static methods; skipped or invalid input is logged at info level, not thrown.
     */
    private static final Logger log = LogManager.getLogger();

    /**
     * Convert the DataConnect Artifact Files: Map,Schema and RTC File into a List of Items
     */
    public static List<Item> convertArtifactsToItems(RuntimeConfig runtimeConfig, Map map) {
        // Either artifact missing yields null rather than an empty list, so callers must check for
        // null before iterating.
        if (runtimeConfig == null || map == null) {
            log.info("   Cannot build Item with one or more Artifacts missing");
            return null;
        }
        List<Item> convertedItems = new ArrayList<>();

        // The artifact name becomes the process id and the first part of every dataset, field and
        // operation id built below.
        String artifactName = runtimeConfig.getName();
        String mapName = runtimeConfig.getEntryPoint(); // We are getting map name from entry point of RTC

        // Generate Artifact properties
        java.util.Map<String, String> artifactProps = getArtifactProperties(artifactName, mapName, runtimeConfig.getArtifactMetadata());

        // Get Dataset connection info from RTC named datasets
        java.util.Map<String, java.util.Map<String, String>> datasetConnInfo = getConnectionProps(runtimeConfig);
        // Null comes back only when the runtime configuration has no named datasets at all. If
        // every named dataset is skipped for lacking a session type, an empty map comes back and
        // conversion goes on without connection properties.
        if (datasetConnInfo == null) {
            log.info("  Invalid RTC dataset. Cannot determine dataset type. Skipping...");
            return null; // Unable to connect datasets in .map with the named datasets of the .rtc file
        }

        // Get Source Datasets
        List<Item> sourceDatasets = getSourceDatasets(map, mapName, artifactName, datasetConnInfo);
        // The process refers to each dataset by the same id the dataset item carries, so the
        // process and dataset items stay linked by id.
        List<ItemReference> sources = sourceDatasets.stream().map(ds -> ItemReference.builder()
                .itemIdentifier(ds.getId()).build())
                .collect(Collectors.toList());

        // Get Target Datasets
        List<Item> targetDatasets = getTargetDatasets(map, mapName, artifactName, datasetConnInfo);
        List<ItemReference> targets = targetDatasets.stream().map(ds -> ItemReference.builder()
                .itemIdentifier(ds.getId()).build())
                .collect(Collectors.toList());

        // Get Operations from each target's map Rules
        List<Operation> operations = getTargetOperations(artifactName, map);

        // Build the DataProcess item
        Item artifactItem = DataProcess.builder()
                .name(artifactName).description(map.getArtifactMetadata() != null ? map.getArtifactMetadata().getDescription() : null)
                .id(ItemIdentifier.of(IdentificationProperty.of("id", artifactName)))
                .sources(sources)
                .targets(targets)
                .operations(operations)
                .properties(createProperties(artifactProps))
                .build();

        // Add all Items
        convertedItems.addAll(sourceDatasets);
        // Result order is all source datasets, then all target datasets, then the process item
        // last.
        convertedItems.addAll(targetDatasets);
        convertedItems.add(artifactItem);
        return convertedItems;
    }

    /**
     * Get a list of source item from the given map artifact
     */
    private static List<Item> getSourceDatasets(Map map, String mapName, String artifactName, java.util.Map<String, java.util.Map<String, String>> datasetConnInfo) {
        // Not reached through the public entry point, which has already rejected a null map.
        if (map == null) return null;
        List<Item> convertedDatasets = new ArrayList<>();

        // These base properties are computed once from the map's own metadata and copied for each
        // source node, so one node's additions never leak into another's.
        java.util.Map<String, String> dsProps = getArtifactProperties(artifactName, mapName, map.getArtifactMetadata());
        for (SourceNode sourceNode : map.getSources()) {
            String sourceName = sourceNode.getName();

            // For artifact "orders" and source "src" this gives "orders/src". Each schema
            // definition name is appended to it below.
            String datasetName = artifactName + "/" + sourceName;

            java.util.Map<String, String> tempProps = new HashMap<>(dsProps);
            tempProps.put("Source", sourceName);

            // Add dataset props from runtime config file
            if (datasetConnInfo.containsKey(sourceName)) {
                // Runs after "Source" is set, so a runtime key with the same name would overwrite
                // the value already present. A source with no matching named dataset keeps only
                // the artifact properties.
                tempProps.putAll(datasetConnInfo.get(sourceName));
            }

            // Check Datasets with no defined Schema; Set Empty
            Schema sourceSchema = sourceNode.getSchema();
            // A schema-less source still becomes exactly one dataset, named without a definition
            // suffix and holding no fields.
            if (sourceSchema == null) {
                Item dataset = Dataset.builder()
                        .name(datasetName)
                        .id(ItemIdentifier.of(IdentificationProperty.of("id", datasetName)))
                        .properties(createProperties(tempProps))
                        .description(sourceNode.getDescription())
                        .fields(new ArrayList<>())
                        .build();
                convertedDatasets.add(dataset);
                continue;
            }

            // Get Source definitions
            for (TypeDef typeDef : sourceSchema.getTypeDefs()) {
                // tempProps is reused across definitions and "Definition" is overwritten each
                // time. This works because createProperties copies the values into a new map for
                // each dataset.
                tempProps.put("Definition", typeDef.getName());
                // For example, "orders/src" plus definition "Row" gives "orders/src/Row". This is
                // also the prefix for the ids of that dataset's fields.
                String datasetDefName = datasetName + "/" + typeDef.getName();
                List<Field> dataSetFields = getDatasetFields(typeDef, datasetDefName);

                // Construct Dataset Item
                Item dataset = Dataset.builder()
                        .name(datasetDefName)
                        .id(ItemIdentifier.of(IdentificationProperty.of("id", datasetDefName)))
                        .properties(createProperties(tempProps))
                        .description(sourceNode.getDescription())
                        .fields(dataSetFields)
                        .build();
                convertedDatasets.add(dataset);
            }
        }
        return convertedDatasets;
    }

    /**
     * Get a list of target Item from the given artifact source
     */
    private static List<Item> getTargetDatasets(Map map, String mapName, String artifactName, java.util.Map<String, java.util.Map<String, String>> datasetConnInfo) {
        // Mirrors getSourceDatasets but marks the node under the "Target" key. Like that method,
        // it is only called after the map has been checked for null.
        if (map == null) return null;
        List<Item> convertedDatasets = new ArrayList<>();

        java.util.Map<String, String> dsProps = getArtifactProperties(artifactName, mapName, map.getArtifactMetadata());

        for (TargetNode targetNode : map.getTargets()) {
            String targetName = targetNode.getName();

            String datasetName = artifactName + "/" + targetName;
            java.util.Map<String, String> tempProps = new HashMap<>(dsProps);
            // Stores the same value as targetName above.
            tempProps.put("Target", targetNode.getName());

            // Add dataSet props from runtime config file if names match
            if (datasetConnInfo.containsKey(targetName)) {
                // Merges the connection properties of the runtime named dataset with the same
                // name, if there is one. On a key clash the runtime value wins.
                tempProps.putAll(datasetConnInfo.get(targetName));
            }

            Schema targetSchema = targetNode.getSchema();
            // A target without a schema becomes a single dataset named "artifact/target" with no
            // fields.
            if (targetSchema == null) {
                Item dataset = Dataset.builder()
                        .name(datasetName)
                        .id(ItemIdentifier.of(IdentificationProperty.of("id", datasetName)))
                        .properties(createProperties(tempProps))
                        .description(targetNode.getDescription())
                        .fields(new ArrayList<>())
                        .build();
                convertedDatasets.add(dataset);
                continue;
            }

            // Get Target definitions
            for (TypeDef typeDef : targetSchema.getTypeDefs()) {
                // The shared tempProps is overwritten for each definition. Each built dataset
                // keeps its own value because createProperties copies the map.
                tempProps.put("Definition", typeDef.getName());
                String datasetDefName = datasetName + "/" + typeDef.getName();

                List<Field> dataSetFields = getDatasetFields(typeDef, datasetDefName);

                // Construct Dataset Item
                Item dataset = Dataset.builder()
                        .name(datasetDefName)
                        .id(ItemIdentifier.of(IdentificationProperty.of("id", datasetDefName)))
                        .properties(createProperties(tempProps))
                        .description(targetNode.getDescription())
                        .fields(dataSetFields)
                        .build();

                convertedDatasets.add(dataset);
            }
        }
        return convertedDatasets;
    }

    /**
     * Get a list of fields for the given Dataset
     */
    private static List<Field> getDatasetFields(TypeDef typeDef, String datasetDefinitionName) {
        // Always returns a mutable list, never null. A missing definition or an empty field list
        // gives an empty list.
        List<Field> convertedFields = new ArrayList<>();
        if (typeDef == null || typeDef.getAllFields() == null || typeDef.getAllFields().isEmpty()) {
            return convertedFields;
        }
        int fieldIndex = 0;
        for (almero.connector.dataconnect.extraction.artifacts.schema.Field field : typeDef.getAllFields()) {
            String fieldName = field.getName();
            // A missing native type becomes the literal text "null". Both the external-type
            // fallback and getDataType test for that text.
            String nativeType = field.getType() != null ? field.getType().name() : "null";

            // Add fields; many field properties do not get exposed in the field properties panel; added these down below.
            java.util.Map<String, PropertyValue> fieldProps = new HashMap<>();
            // Length is recorded for every field, whether or not external properties exist.
            fieldProps.put("Length", PropertyValue.number(field.getLength()));
            if (field.getExternal() != null) {
                ExternalProperties externalProperties = field.getExternal();

                String exType = externalProperties.getType();
                if (StringUtils.isNotBlank(exType)) {
                    fieldProps.put("External Type", PropertyValue.string(exType));
                    // The external type replaces the native type only when no native type was
                    // given. For example, a field with no type and external type "decimal" ends up
                    // with native type "decimal" and data type BigDecimal.
                    if (nativeType.equalsIgnoreCase("null")) {
                        nativeType = exType;
                    }
                }

                // Boolean.toString only ever returns "true" or "false", so this flag and the next
                // two are added whenever external properties exist.
                String isDefaultedOnCreate = Boolean.toString(field.isDefaultedOnCreate());
                if (StringUtils.isNotBlank(isDefaultedOnCreate)) {
                    fieldProps.put("Default on Create", PropertyValue.string(isDefaultedOnCreate));
                }

                String isUpdatable = Boolean.toString(field.isUpdateable());
                if (StringUtils.isNotBlank(isUpdatable)) {
                    fieldProps.put("Updatable", PropertyValue.string(isUpdatable));
                }

                String isCreatable = Boolean.toString(field.isCreateable());
                if (StringUtils.isNotBlank(isCreatable)) {
                    fieldProps.put("Creatable", PropertyValue.string(isCreatable));
                }

                int maxDigits = externalProperties.getMaxTotalDigits();
                // Integer.MAX_VALUE is treated as "no limit given", so the property is left out in
                // that case.
                if (maxDigits != Integer.MAX_VALUE) {
                    fieldProps.put("Max Total Digits", PropertyValue.string(maxDigits + ""));
                }

                if (externalProperties.getAlign() != null) {
                    String align = externalProperties.getAlign().name();
                    if (StringUtils.isNotBlank(align)) {
                        fieldProps.put("Align", PropertyValue.string(align));
                    }
                }
            }

            // The data type comes from the final native type, after any external fallback, so it
            // matches the nativeType stored on the field.
            DataType dataType = getDataType(nativeType);
            // The field id is the dataset definition id plus the field name, e.g.
            // "orders/src/Row/amount". nativeIndex counts from 0 in the order getAllFields returns
            // the fields.
            Field fieldResult = almero.connector.field.Field.builder()
                    .id(ItemIdentifier.of(IdentificationProperty.of("id", datasetDefinitionName + "/" + fieldName)))
                    .name(fieldName)
                    .description(field.getDescription())
                    .dataType(dataType)
                    .nativeType(nativeType)
                    .nativeIndex(fieldIndex++)
                    .nullable(field.isNulls())
                    .properties(fieldProps)
                    .build();
            convertedFields.add(fieldResult);
        }
        return convertedFields;
    }

    /**
     * Get Connection properties from RTC Named datasets section. Typically either Source or Target
     */
    private static java.util.Map<String, java.util.Map<String, String>> getConnectionProps(@NonNull RuntimeConfig runtimeConfig) {
        // Null means "no named datasets", and the entry point stops conversion in that case.
        // Entries that cannot be typed are skipped one by one instead.
        DatasetConfigs datasetConfigs = runtimeConfig.getDatasetConfigs();
        if (datasetConfigs == null || datasetConfigs.getNamedDatasets() == null || datasetConfigs.getNamedDatasets().isEmpty()) {
            return null;
        }
        java.util.Map<String, java.util.Map<String, String>> connectionInfoMap = new HashMap<>();
        // Each map key is the named dataset's name, which the dataset builders match against
        // source and target node names. If two named datasets share a name, the later one replaces
        // the earlier.
        for (NamedDataset namedDataset : datasetConfigs.getNamedDatasets()) {
            java.util.Map<String, String> datasetConnInfo = new HashMap<>();

            String datasetName = namedDataset.getName();
            almero.connector.dataconnect.extraction.artifacts.dataset.Dataset dataset = namedDataset.getDataset();
            // A session type is needed to classify the dataset, so datasets without one get no
            // entry at all.
            if (dataset == null || dataset.getSessionInfo() == null || dataset.getSessionInfo().getType() == null) {
                log.info("  Invalid RTC dataset. Cannot determine dataset type. Skipping...");
                continue; // Unable to determine dataset type
            }
            // Add connection info
            SessionInfo sessionInfo = dataset.getSessionInfo();
            // The match is case-insensitive: a type named "SOURCE" or "source" gives "Source", and
            // any other type gives "Target".
            String dataSetType = sessionInfo.getType().name().equalsIgnoreCase("source") ? "Source" : "Target";
            datasetConnInfo.put("DataSet Type", dataSetType);

            String connector = sessionInfo.getConnector();

            // The connector value is stored as given, so it may be null.
            datasetConnInfo.put("Connector", connector);

            if (namedDataset.getSchemaMismatchOption() != null) {
                datasetConnInfo.put("Schema Mismatch Option", namedDataset.getSchemaMismatchOption().name());

            }
            if (dataset.getSchemaReference() != null) {
                datasetConnInfo.put("Schema Reference", dataset.getSchemaReference());
            }
            connectionInfoMap.put(datasetName, datasetConnInfo);
        }
        return connectionInfoMap;
    }

    /**
     * Get a list of operations from the given map artifact; field to field.
     */
    public static List<Operation> getTargetOperations(String artifactName, Map map) {
        // Builds one operation per data link of every target, in target order. Targets without map
        // rules or data links add nothing.
        if (map == null) return null;
        List<Operation> convertedOperations = new ArrayList<>();

        for (TargetNode targetNode : map.getTargets()) {
            TargetMapRules targetMapRules = targetNode.getMapRules();
            if (targetMapRules == null || targetMapRules.getDataLinks() == null) {
                continue;
            }

            // Expression properties are collected per target, keyed by target field path, so each
            // data link can look up the expression that feeds its target field. A later expression
            // with the same path replaces an earlier one.
            java.util.Map<String, java.util.Map<String, String>> fieldPropsMap = new HashMap<>();
            if (targetMapRules.getExpressions() != null) {
                for (TargetExpression expression : targetMapRules.getExpressions()) {
                    // An expression without a path cannot be matched to any data link, so it is
                    // dropped.
                    if (StringUtils.isEmpty(expression.getPath())) continue;
                    String targetPath = expression.getPath();
                    java.util.Map<String, String> expressionProps = new HashMap<>();
                    expressionProps.put("Distinct", Boolean.toString(expression.isDistinct()));
                    expressionProps.put("Aggregating", Boolean.toString(expression.isAggregating()));
                    if (expression.getFunction() != null) {
                        expressionProps.put("Function", expression.getFunction().name());
                    }
                    if (expression.getExpression() != null) {
                        // The script is stored even when no language is set.
                        expressionProps.put("Script", expression.getExpression().getScript());
                        if (expression.getExpression().getLanguage() != null) {
                            expressionProps.put("Language", expression.getExpression().getLanguage().name());
                        }
                    }
                    fieldPropsMap.put(targetPath, expressionProps);
                }
            }

            for (DataLink dataLink : targetMapRules.getDataLinks()) {
                String sourcePath = dataLink.getSourcePath();
                String targetPath = dataLink.getTargetPath();

                // When an expression exists, getOrDefault returns the stored map itself, so "UI
                // Generated" is written into it. Links that share a target path therefore see each
                // other's last written value, which each link sets again before use.
                java.util.Map<String, String> propsMap = fieldPropsMap.getOrDefault(targetPath, new HashMap<>());

                propsMap.put("UI Generated", String.valueOf(dataLink.getUiGenerated()));

                // These properties, as identification pairs, become one DataSourceIdentifier that
                // is attached to both ends of the operation.
                List<IdentificationProperty> opProps = propsMap.entrySet().stream()
                        .map(e -> IdentificationProperty.of(e.getKey(), e.getValue()))
                        .collect(Collectors.toList());
                DataSourceIdentifier propsIdentifier = DataSourceIdentifier.of(opProps);

                // The path is appended straight after the artifact name with no "/" added, unlike
                // dataset and field ids, which insert separators.
                String sourceFieldId = artifactName + sourcePath;
                ItemIdentifier sFieldId = ItemIdentifier.of(IdentificationProperty.of("id", sourceFieldId));

                String targetFieldId = artifactName + targetPath;
                ItemIdentifier tFieldId = ItemIdentifier.of(IdentificationProperty.of("id", targetFieldId));

                ItemReference sourceReference = ItemReference.builder()
                        .itemIdentifier(sFieldId).dataSourceIdentifier(propsIdentifier).build();

                ItemReference targetReference = ItemReference.builder()
                        .itemIdentifier(tFieldId).dataSourceIdentifier(propsIdentifier).build();

                // Load the data link properties into an Operation
                Operation operation = Operation.builder()
                        .sources(sourceReference)
                        .targets(targetReference)
                        .build();
                convertedOperations.add(operation);
            }
        }
        return convertedOperations;
    }

    /**
     * Get DataType for Native type
     */
    private static DataType getDataType(String type) {
        // Both a real null and the "null" text from getDatasetFields map to DataType.Null.
        if (type == null || type.equalsIgnoreCase("null")) {
            return DataType.Null;
        }
        DataType dataType;
        // Locale.ROOT keeps lower-casing independent of the default locale, so "INT" always
        // becomes "int". For example, "DateTime" maps to Timestamp, and an unlisted type such as
        // "varchar" falls to Unknown.
        switch (type.toLowerCase(Locale.ROOT)) {
            case "string":
            case "char":
            case "bytes":
                dataType = DataType.String;
                break;
            case "int":
                dataType = DataType.Integer;
                break;
            case "boolean":
                dataType = DataType.Boolean;
                break;
            case "short":
                dataType = DataType.Short;
                break;
            case "long":
                dataType = DataType.Long;
                break;
            case "double":
                dataType = DataType.Double;
                break;
            case "byte":
                dataType = DataType.Byte;
                break;
            case "date":
                dataType = DataType.Date;
                break;
            case "time":
                dataType = DataType.Time;
                break;
            case "datetime":
                dataType = DataType.Timestamp;
                break;
            case "float":
                dataType = DataType.Float;
                break;
            case "decimal":
                dataType = DataType.BigDecimal;
                break;
            case "struct":
            case "structure":
                dataType = DataType.Struct;
                break;
            case "map":
                dataType = DataType.Map;
                break;
            case "binary":
                dataType = DataType.Binary;
                break;
            case "geopoint":
                dataType = DataType.GeoPoint;
                break;
            case "geoshape":
                dataType = DataType.GeoShape;
                break;
            default:
                dataType = DataType.Unknown;
        }
        return dataType;

    }

    /**
     * Create a map of Property values
     */
    private static java.util.Map<String, PropertyValue> createProperties(java.util.Map<String, String> props) {
        // Builds a new map on every call and wraps each value as a string PropertyValue. Callers
        // rely on this copy when they keep changing their own map afterward.
        java.util.Map<String, PropertyValue> properties = new HashMap<>();
        for (java.util.Map.Entry<String, String> entry : props.entrySet()) {
            properties.put(entry.getKey(), PropertyValue.string(entry.getValue()));
        }
        return properties;
    }

    /**
     * Add properties to Map
     */
    private static java.util.Map<String, String> getArtifactProperties(String artifactName, String mapName, ArtifactMetadata artifactMetadata) {
        // "Name", "RTC" and "Map" are always present. With artifact "orders", RTC becomes
        // "orders.map.rtc".
        java.util.Map<String, String> properties = new HashMap<>();
        properties.put("Name", artifactName);
        properties.put("RTC", artifactName + ".map.rtc");
        properties.put("Map", mapName);
        // With no metadata only the three base entries come back. Below, each metadata value is
        // added only when it is non-empty.
        if (artifactMetadata == null)
            return properties;
        if (StringUtils.isNotEmpty(artifactMetadata.getVersion()))
            properties.put("Version", artifactMetadata.getVersion());
        if (StringUtils.isNotEmpty(artifactMetadata.getCreator()))
            properties.put("Creator", artifactMetadata.getCreator());
        if (StringUtils.isNotEmpty(artifactMetadata.getAuthor()))
            properties.put("Author", artifactMetadata.getAuthor());
        if (StringUtils.isNotEmpty(artifactMetadata.getDateCreated()))
            properties.put("Created", artifactMetadata.getDateCreated());
        if (StringUtils.isNotEmpty(artifactMetadata.getDateModified()))
            properties.put("Modified", artifactMetadata.getDateModified());
        return properties;
    }

}
