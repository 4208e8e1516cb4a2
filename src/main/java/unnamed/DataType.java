/*
 * Four categories of data: user, app, custom data and custom events.
 */
package unnamed;

public enum DataType
{
    USER_DATA, APP_DATA, CUSTOM_DATA, CUSTOM_EVENTS
}
