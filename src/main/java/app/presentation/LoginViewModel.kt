/*
 * ViewModel that only holds the LoginRepository it is given.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import h6.LoginRepository

class LoginViewModel(val repository: LoginRepository) : ViewModel()
