/*
 * Colours the request form's title label teal while the watched view has focus and white_white_087
 * when it loses focus. The EditText only supplies the context used to resolve both colors.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.FragmentRequestSongBinding

class RequestSongTitleFocusListener(private val binding: FragmentRequestSongBinding, private val editText: EditText) : View.OnFocusChangeListener {

    /**
     * The view argument is not read, so the label follows the focus of whichever view this
     * listener is attached to.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.titleTv.setTextColor(ContextCompat.getColor(editText.context, R.color.primary_teal))
        } else {
            binding.titleTv.setTextColor(ContextCompat.getColor(editText.context, R.color.white_white_087))
        }
    }

}
