/*
 * Marker interface that declares no members for implementers to provide.
 */
package g6

interface SessionStore
