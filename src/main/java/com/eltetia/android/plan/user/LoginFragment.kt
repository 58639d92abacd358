/*
 * Login screen: a tap on the SmsView passes tel and valid to LoginApi, and on success the user
 * info is saved, CacheUserScope emits Login and the host activity closes; on failure the error
 * message is toasted.
 */
package com.eltetia.android.plan.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.eltetia.android.plan.user.api.LoginApi
import com.luojilab.component.basicres.widget.SmsView

class LoginFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return LoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists by onViewCreated, so requireView cannot throw here.
        requireView().findViewById<SmsView>(R.id.smsView).setOnSmsViewClickListener(object : SmsView.OnSmsViewClickListener {
            override fun onSmsViewClick(tel: String, valid: String) {
                login(tel, valid)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun login(tel: String, valid: String) {
        LoginApi.login(tel, valid)
            .subscribe({ userCacheInfo ->
                UserInfoSP.userInfoSP.set(userCacheInfo)
                // Emitted after the save, so Login subscribers run once the info is stored.
                CacheUserScope.login()
                // Null-safe: nothing happens if the fragment is already detached.
                activity?.finish()
            }, { e ->
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            })
    }
}
