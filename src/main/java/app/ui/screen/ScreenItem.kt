/*
 * Empty class that declares no properties, functions or constructor parameters.
 */
package app.ui.screen

class ScreenItem
