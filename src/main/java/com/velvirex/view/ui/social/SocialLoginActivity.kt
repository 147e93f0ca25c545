/*
 * Sign-in screen that lets the user log in with Google or Facebook and exchanges either provider's
 * token for a Firebase sign-in. Google results come back through onActivityResult, which also
 * forwards every other result to the Facebook CallbackManager so the registered callback fires.
 * Each successful Firebase sign-in ends in goToMainPage, which stores a flag in shared preferences
 * and replaces this screen with MainActivity. On later launches, once that flag is set, onCreate
 * goes straight to the main page if a Firebase user or an unexpired Facebook token already exists.
 */
package com.velvirex.view.ui.social

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.velvirex.view.MainActivity
import com.velvirex.view.R

class SocialLoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Starts MainActivity as the root of a new task, clearing the existing task so Back cannot
         * return to earlier screens.
         */
        fun getLaunchIntent(from: Context) = Intent(from, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    private var PRIVATE_MODE = Context.MODE_PRIVATE
    /**
     * Request code that marks a result as coming from the Google sign-in intent; any other code is
     * passed to the Facebook SDK.
     */
    val RC_SIGN_IN: Int = 1
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private lateinit var firebaseAuth: FirebaseAuth
    lateinit var callbackManager: CallbackManager
    lateinit var sharedPref :  SharedPreferences
    /**
     * Used both as the shared preferences file name and as the key of the integer flag inside it:
     * 0 or absent means no sign-in has completed yet, 1 means one has.
     */
    private val PREF_NAME = "yellowpage-welcome"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.social_login)
        var google_login_button = findViewById<com.google.android.gms.common.SignInButton>(R.id.google_button)
        firebaseAuth = FirebaseAuth.getInstance()
        // Must run before the button can be clicked, since signIn uses mGoogleSignInClient.
        configureGoogleSignIn()
        sharedPref = getSharedPreferences(PREF_NAME, PRIVATE_MODE)

        google_login_button.setOnClickListener{
            signIn()
        }

        // Must exist before registerCallback and before any result reaches the else branch of
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        var facebook_login_button = findViewById<LoginButton>(R.id.login_button)
        facebook_login_button.setPermissions(listOf("email"))
        // Callback registration
        facebook_login_button.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.e("COmmonFacebook","LOgin Success")
                handleFacebookAccessToken(loginResult.accessToken)
            }

            override fun onCancel() {
                Log.e("COmmonFacebook","LoginCancel")
            }

            override fun onError(exception: FacebookException) {
                Log.e("COmmonFacebook",exception.message.toString())
            }
        })

        // Counts as logged in only when a Facebook token is cached and has not expired.
        var isLoggedIn = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired
        Log.e("COmmonFacebook",isLoggedIn.toString())

        // On a first launch the user stays on this screen even if already signed in, because only
        // goToMainPage writes the flag.
        if(sharedPref.getInt(PREF_NAME,0) == 0){
            Log.e("FirstTime","Yes")
        }else{
            Log.e("FirstTime",sharedPref.getInt(PREF_NAME,0).toString())
            if(firebaseAuth.currentUser != null || isLoggedIn){
                goToMainPage()
            }
        }




    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d("FbToken", "handleFacebookAccessToken:$token")
        // The Facebook token string becomes a Firebase credential; passing this activity to the
        // listener detaches it when the activity stops.
        val credential = FacebookAuthProvider.getCredential(token.token)
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d("Facebooklogin", "signInWithCredential:success")
                    firebaseAuth.currentUser
                    goToMainPage()

                } else {
                    Log.w("Error", "signInWithCredential:failure", task.exception)
                    Toast.makeText(this,"Facebook sign in failed:(",Toast.LENGTH_LONG).show()
                }
            }
    }

    private fun goToMainPage(){
        // record the fact that the app has been started at least once
        var editor : SharedPreferences.Editor = sharedPref.edit();
        editor.putInt(PREF_NAME, 1);
        // commit writes synchronously, so the flag is saved before this activity finishes.
        editor.commit();
        Log.e("FirstTimeSuccess",sharedPref.getInt(PREF_NAME,0).toString())
        startActivity(Intent(this, MainActivity::class.java));
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish()
    }

    private fun signIn() {
        var signInIntent : Intent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent,RC_SIGN_IN);
    }

    private fun configureGoogleSignIn() {
        // Requesting an ID token for the web client ID makes the returned account carry the token
        // that firebaseAuthWithGoogle turns into a Firebase credential.
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==RC_SIGN_IN){
            //here we will receive signed in user
            var task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled; a null
                // account is ignored without a message.
                var account : GoogleSignInAccount? = task.getResult(ApiException::class.java);
                if(account!=null)
                    firebaseAuthWithGoogle(account);
            } catch (e: ApiException) {
                Toast.makeText(this,"Google sign in failed:("+e.message,Toast.LENGTH_LONG).show()
            }

        }else{
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

   private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        // Only the ID token is passed; the access token argument is null.
        var authCredential : AuthCredential = GoogleAuthProvider.getCredential(acct.idToken,null);
       firebaseAuth.signInWithCredential(authCredential)
           .addOnCompleteListener(OnCompleteListener {
                   task ->
                   if(task.isSuccessful){
                       Log.e("Common","Success")
                       goToMainPage()
                   }else{
                       Log.e("Common","Google sign in failed:(")
                       Toast.makeText(this,"Google sign in failed:(",Toast.LENGTH_LONG).show()
                   }

           })
    }
}
