/*
 * Builds view models from one shared repository, casting it to the repository type each view model
 * needs; the first branch whose class is assignable to the requested class wins.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.repository.BookmarkRepository
import app.repository.CartRepository
import h6.LoginRepository
import app.repository.ProductDetailsRepository
import h6.ProfileRepository
import app.repository.ReviewsRepository
import h6.SplashRepository

import app.presentation.BookmarkViewModel
import app.presentation.CartViewModel
import app.presentation.LoginViewModel
import app.presentation.ProductDetailsViewModel
import app.presentation.ProfileViewModel
import app.presentation.ReviewsViewModel
import app.presentation.SplashViewModel

class ViewModelFactory(val repository: BaseRepository) : ViewModelProvider.NewInstanceFactory() {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom needs the requested class to be a supertype, so asking for ViewModel itself
    // returns a SplashViewModel, and a subclass of a listed view model reaches the
    // IllegalArgumentException.
    val viewModel = when {
      // A repository that doesn't implement the cast's target type throws ClassCastException here
      // rather than falling through to the next branch.
      modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(repository as SplashRepository)
      modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(repository as LoginRepository)
      modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> ProductDetailsViewModel(repository as ProductDetailsRepository)
      modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> ReviewsViewModel(repository as ReviewsRepository)
      modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(repository as ProfileRepository)
      modelClass.isAssignableFrom(CartViewModel::class.java) -> CartViewModel(repository as CartRepository)
      modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> BookmarkViewModel(repository as BookmarkRepository)
      else -> throw IllegalArgumentException("------ViewModel Class not found!")
    }
    return viewModel as T
  }
}
