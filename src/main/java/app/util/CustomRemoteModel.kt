/*
 * Declares an empty class that holds no fields, state or behavior.
 */
package app.util

class CustomRemoteModel
