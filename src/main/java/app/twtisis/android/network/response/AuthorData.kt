/*
 * Author fields, all nullable and compared by value; email defaults to null.
 */
package app.twtisis.android.network.response

data class AuthorData(val id: String?, val email: String? = null, val name: String?, val avatar: String?)
