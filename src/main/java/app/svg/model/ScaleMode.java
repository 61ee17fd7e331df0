/*
 * Declares two scaling modes as plain enum constants with no data or behavior.
 */
package app.svg.model;

public enum ScaleMode {
    ABSOLUTE, RELATIVE_TO_SENSOR
}
