/*
 * Turns the outcome of a member-profile service call into one result. Transport failures pass a
 * short code, or null, to onResult. A success with a non-positive error code stores the profile,
 * then loads user data before showing the front page. A positive error code shows an error dialog
 * and reports the error description. Every onSuccess call ends by emptying the login input field.
 */
package dk.solvinix.app.ui

import android.widget.EditText
import app.data.DataManager
import dk.solvinix.app.utils.DialogHelper
import app.pension.data.MemberProfile
import app.pension.data.Notice
import network.ServiceCallback
import dk.solvinix.app.R

class LoginActivityServiceCallback(
    private val activity: LoginActivity,
    private val dialogActivity: LoginActivity,
    private val onResult: (String?) -> Unit
) : ServiceCallback<MemberProfile>() {
    override fun onNotResponding() = onResult(null)

    override fun onNoInternet() = onResult("Offline")

    override fun onServiceModeError(message: String) = onResult("ServiceMode: $message")

    override fun onUnauthorized() = onResult("Unauthorized")

    override fun onSuccess(response: MemberProfile?) {
        // A null response or a missing error code counts as 0, so it takes the success path.
        if ((response?.fejlKode ?: 0) <= 0) {
            DataManager.getDefault().setForsideData(response)
            LoginActivity.loadUserData(activity) { LoginActivity.showFrontPageAfterLoad(activity) }
        } else {
            val notice = Notice().apply {
                title = "Fejl"
                // The error description is shown only when it names a string resource
                message = response?.fejlBeskrivelse?.let {
                    val resourceId = activity.resources.getIdentifier(it, "string", activity.packageName)
                    if (it.isBlank() || resourceId == 0) "" else activity.getString(resourceId)
                } ?: ""
            }
            DialogHelper.showMessageDialog(dialogActivity, notice)
            onResult(response?.fejlBeskrivelse)
        }
        activity.findViewById<EditText>(R.id.login_input)!!.setText("")
    }
}
