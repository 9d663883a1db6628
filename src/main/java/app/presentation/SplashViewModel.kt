/*
 * Module-internal ViewModel that only holds the SplashRepository it is given.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import h6.SplashRepository

internal class SplashViewModel(val repository: SplashRepository) : ViewModel()
