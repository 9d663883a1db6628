/*
 * ViewModel that only holds the ReviewsRepository it is given.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import app.repository.ReviewsRepository

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel()
