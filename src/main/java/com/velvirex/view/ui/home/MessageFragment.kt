/*
 * Collects a name, address and message from three fields. When the send button is tapped, it hands
 * them to an SMS app for a fixed number as one text body. The click handler checks the fields
 * first, then sendMessage builds the intent and starts it.
 */
package com.velvirex.view.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.velvirex.view.R

class MessageFragment: Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_message, container, false)
        val name = root.findViewById<EditText>(R.id.nameText)
        val address = root.findViewById<EditText>(R.id.addressText)
        val message = root.findViewById<EditText>(R.id.messageText)
        val send = root.findViewById<Button>(R.id.sendButton)
        send.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Any empty field stops the send silently, with nothing shown to the user. Text
                // made only of spaces still passes.
                if (name.text.toString().length == 0) {
                    return
                }
                if (address.text.toString().length == 0) {
                    return
                }
                if (message.text.toString().length == 0) {
                    return
                }
                sendMessage(name.text.toString(),address.text.toString(),message.text.toString())
            }
        })
        return root
    }
    public fun sendMessage(name:String,address:String,message:String){
        //implicit intent
        val intent =  Intent(
                Intent.ACTION_SENDTO, Uri.parse("smsto:+15555550100"))
        // The three values go into one body, each on its own labelled line, for example "Name :
        // A\nAddress : B\nMessage : C".
        intent.putExtra("sms_body", "Name : "+name+"\nAddress : "+address+"\nMessage : "+message)

        // The intent names no app, so the system picks one that handles smsto. If no app handles
        // it, startActivity throws ActivityNotFoundException.
        startActivity(intent)
    }
}
