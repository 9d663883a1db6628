/*
 * ViewModel that only holds the BookmarkRepository it is given.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import app.repository.BookmarkRepository

class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel()
