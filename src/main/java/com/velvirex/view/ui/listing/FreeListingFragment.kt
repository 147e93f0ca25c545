/*
 * Collects business listing details from eleven text fields and, on a tap of the send button,
 * turns them into a plain-text message handed to an email app through a chooser. Name and
 * telephone must be non-empty, or the tap does nothing. sendEmail builds the ACTION_SEND intent
 * and shows a toast if launching it fails.
 */
package com.velvirex.view.ui.listing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.velvirex.view.R

class FreeListingFragment : Fragment() {

    private lateinit var freeListingViewModel: FreeListingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        freeListingViewModel = ViewModelProviders.of(this).get(FreeListingViewModel::class.java)
        val root = inflater.inflate(R.layout.freelisting, container, false)



        var name =  root.findViewById<EditText>(R.id.nameText)
        var address =  root.findViewById<EditText>(R.id.addressText)
        var telephone =  root.findViewById<EditText>(R.id.telephoneText)
        var fax =  root.findViewById<EditText>(R.id.faxText)
        var email =  root.findViewById<EditText>(R.id.emailText)
        var website =  root.findViewById<EditText>(R.id.websiteText)
        var contactperson =  root.findViewById<EditText>(R.id.contactText)
        var business =  root.findViewById<EditText>(R.id.businessText)
        var product =  root.findViewById<EditText>(R.id.productText)
        var brand =  root.findViewById<EditText>(R.id.brandText)
        var message =  root.findViewById<EditText>(R.id.messageText)

        var sendButton =  root.findViewById<Button>(R.id.sendButton)

        // Fields are read at tap time, so the message reflects whatever the user has typed by
        // then.
        sendButton.setOnClickListener {

            // Only length is checked, so a name of just spaces passes; an empty name or telephone
            // returns silently with no message shown.
            if (name.text.toString().length == 0){
                return@setOnClickListener
            }

            if (telephone.text.toString().length == 0){
                return@setOnClickListener
            }


            // One "Label : value" line per field in a fixed order, each ending in a newline, with
            // empty fields kept; e.g. name "Ann", telephone "555" and nothing else gives "Name :
            // Ann\nAddress : \nTelephone : 555\n" followed by eight more labelled empty lines.
            var body = ""
            body += "Name : " +  name.text.toString() + "\n"
            body += "Address : " +  address.text.toString() + "\n"
            body += "Telephone : " +  telephone.text.toString() + "\n"
            body += "Fax : " +  fax.text.toString() + "\n"
            body += "Email : " +  email.text.toString() + "\n"
            body += "Website : " +  website.text.toString() + "\n"
            body += "Contact : " +  contactperson.text.toString() + "\n"
            body += "Business : " +  business.text.toString() + "\n"
            body += "Product : " +  product.text.toString() + "\n"
            body += "Brand : " +  brand.text.toString() + "\n"
            body += "Message : " +  message.text.toString() + "\n"



            // Recipient and subject are fixed; only the body varies with the form.
            sendEmail("contact@mail.example","From Mobile App",body)

        }

        return root
    }

    /**
     * Takes a single recipient and wraps it in a one-element array because EXTRA_EMAIL expects a
     * String array.
     */
    private fun sendEmail(recipient: String, subject: String, message: String) {
        /*ACTION_SEND action to launch an email client installed on your Android device.*/
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // put recipient email in intent
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        //put the Subject in the intent
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        //put the message in the intent
        mIntent.putExtra(Intent.EXTRA_TEXT, message)


        // Launching inside the try means an error from startActivity reaches the toast below
        // instead of escaping the click handler.
        try {
            //start email intent
            startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
        }
        catch (e: Exception){
            //if any thing goes wrong for example no email client application or any exception
            //get and show exception message
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }

    }
}
