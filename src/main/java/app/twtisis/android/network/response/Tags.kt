/*
 * Member-less type that PageEntity uses as its tags list element.
 */
package app.twtisis.android.network.response

class Tags
