/*
 * Lists the indicator display modes On, Off and Auto. IndicatorOptions stores one of them in
 * displayMode.
 */
package indicator.model;

public enum DisplayMode {

    On,

    Off,

    Auto
}
