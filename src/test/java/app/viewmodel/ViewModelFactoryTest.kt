/*
 * Plain JUnit tests for ViewModelFactory, called through a ViewModelProvider with a fresh
 * ViewModelStore each time. They check that each of the seven view models is built around exactly
 * the repository passed to the factory, and that an unlisted class or a repository of the wrong
 * type fails.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.presentation.BookmarkViewModel
import app.presentation.CartViewModel
import app.presentation.LoginViewModel
import app.presentation.ProductDetailsViewModel
import app.presentation.ProfileViewModel
import app.presentation.ReviewsViewModel
import app.presentation.SplashViewModel
import app.repository.BookmarkRepository
import app.repository.CartRepository
import app.repository.ProductDetailsRepository
import app.repository.ReviewsRepository
import g6.ApiService
import h6.LoginRepository
import h6.ProfileRepository
import h6.SplashRepository
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryTest {
    /**
     * A new store per call means no view model is reused between assertions.
     */
    private inline fun <reified T : ViewModel> create(repository: BaseRepository): T =
        ViewModelProvider(ViewModelStore(), ViewModelFactory(repository))[T::class.java]

    @Test
    fun createsEachViewModelAroundItsRepository() {
        // create() only builds the Retrofit client; no request is sent in this test.
        val api = ApiService.create()
        SplashRepository(api, null, null).let { assertSame(it, create<SplashViewModel>(it).repository) }
        LoginRepository(api).let { assertSame(it, create<LoginViewModel>(it).repository) }
        ProfileRepository(api).let { assertSame(it, create<ProfileViewModel>(it).repository) }
        ProductDetailsRepository().let { assertSame(it, create<ProductDetailsViewModel>(it).repository) }
        ReviewsRepository().let { assertSame(it, create<ReviewsViewModel>(it).repository) }
        CartRepository().let { assertSame(it, create<CartViewModel>(it).repository) }
        BookmarkRepository().let { assertSame(it, create<BookmarkViewModel>(it).repository) }
    }

    class UnlistedViewModel : ViewModel()

    @Test
    fun rejectsAnUnlistedClassOrAWrongRepository() {
        /**
         * An unlisted class makes the factory throw IllegalArgumentException, while a listed class
         * given the wrong repository type fails with ClassCastException.
         */
        assertThrows(IllegalArgumentException::class.java) { create<UnlistedViewModel>(CartRepository()) }
        assertThrows(ClassCastException::class.java) { create<LoginViewModel>(CartRepository()) }
    }
}
