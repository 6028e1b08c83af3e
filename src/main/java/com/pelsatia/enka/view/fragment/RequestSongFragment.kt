/*
 * Collects a title, a body and picked images for a song request and posts them to the server.
 * Picking and deleting images both rewrite imageArr and push it to the adapter. sendQnA, called by
 * AskRequestResultHandler on RES_OK, copies the inputs on the main thread, builds resized JPEG
 * parts on an IO coroutine and hands them to RetrofitClient with sendQnAListener. On success the
 * listener clears the form and offers a dialog that switches the host to tab 1 and reloads its
 * list; the host must be RequestSongActivity.
 */
package com.pelsatia.enka.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.RequestSongAskClickListener
import app.listeners.RequestSongContentsFocusListener
import app.listeners.RequestSongTitleFocusListener
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComFile
import com.pelsatia.enka.databinding.FragmentRequestSongBinding
import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.model.netVo.ResCodeVo
import com.pelsatia.enka.retrofit.RetrofitClient
import com.pelsatia.enka.view.activity.RequestSongActivity
import com.pelsatia.enka.view.adapter.ImageAttachAdapter
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.SuccessInquiryDialog
import gun0912.tedimagepicker.builder.TedImagePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 곡 신청 : 제목, 내용, 사진(최대 3장) 을 set_qna.php 로 전송한다 */
class RequestSongFragment : Fragment() {
    /**
     * Set in onCreateView; the response callbacks read it only through safe calls, so a reply
     * arriving without a view does not throw there.
     */
    var binding: FragmentRequestSongBinding? = null
    lateinit var imageAttachAdapter: ImageAttachAdapter
    val imageArr = arrayListOf<String>()     // 첨부 이미지 uri

    companion object {
        const val IMAGE_SIZE = 1024          // 전송 이미지 최대 크기(px)
        // The trailing [] lets a PHP server receive every image part under this one name as an
        // array.
        const val IMAGE_PART_NAME = "photo_url[]"

        fun newInstance() = RequestSongFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRequestSongBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
        // Both listeners are properties initialised when the fragment is constructed, so they
        // already exist here although declared further down.
        imageAttachAdapter = ImageAttachAdapter(imageAttachClickListener, imageDeleteClickListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = imageAttachAdapter

        binding.titleEditTv.editTv.onFocusChangeListener = RequestSongTitleFocusListener(binding, binding.titleEditTv.editTv)
        binding.inquireContentsEditTv.editTv.onFocusChangeListener =
            RequestSongContentsFocusListener(binding, binding.inquireContentsEditTv.editTv)
        binding.doInquireBtn.setOnClickListener(RequestSongAskClickListener(this))
    }

    // 사진 추가 : TedImagePicker 로 최대 3장 선택
    private val imageAttachClickListener = object : OnItemClickListener {
        override fun onItemClickListener(position: Int) {
            // The current picks are passed in as already selected, so the picker returns the whole
            // selection and the callback replaces imageArr rather than appending; with two kept
            // and one added, uriList holds three.
            TedImagePicker.with(requireContext())
                .max(ImageAttachAdapter.TOTAL_COUNT, getString(R.string.request_image_max))
                .selectedUri(imageArr.map { Uri.parse(it) })
                .startMultiImage { uriList ->
                    imageArr.clear()
                    uriList.forEach { imageArr.add(it.toString()) }
                    imageAttachAdapter.setNewImageDataArr(imageArr)
                }
        }
    }

    // 사진 삭제
    private val imageDeleteClickListener = object : OnItemClickListener {
        override fun onItemClickListener(position: Int) {
            // position must be the index in imageArr; the shortened list is then pushed back so
            // the adapter redraws from it.
            imageArr.removeAt(position)
            imageAttachAdapter.setNewImageDataArr(imageArr)
        }
    }

    // 문의 전송 (사진은 줄여서 jpg 파일로 만든 후 multipart 로 보낸다)
    fun sendQnA() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val act = requireActivity() as RequestSongActivity
        val title = binding!!.titleEditTv.editTv.text.toString()
        val contents = binding!!.inquireContentsEditTv.editTv.text.toString()
        // A copy, so the IO loop is not affected when imageArr is changed on the main thread, for
        // example cleared after a success.
        val images = ArrayList(imageArr)
        val bdName = getString(R.string.request_bd_name)

        // Shown before the work starts; both callbacks of sendQnAListener dismiss it.
        act.waitDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            val parts = ArrayList<MultipartBody.Part>()
            for ((i, strUrl) in images.withIndex()) {
                // An image that cannot be loaded, resized or written is skipped, so fewer parts
                // than picks can be sent; i still follows pick order, so if the second fails the
                // files are qna_1 and qna_3.
                val bitmap = ComFile.resizeXwBitmap(ComFile.getBitmapFromStorage(act, strUrl), IMAGE_SIZE) ?: continue
                val file = ComFile.getBitmapToFile(act, bitmap, "qna_${i + 1}") ?: continue
                parts.add(MultipartBody.Part.createFormData(IMAGE_PART_NAME, file.name,
                    RequestBody.create(MediaType.parse("image/jpeg"), file)))
            }
            // parts may be empty when no images were picked or all were skipped; the request is
            // sent either way.
            RetrofitClient.sendQnA(act, bdName, title, contents, parts, sendQnAListener)
        }
    }

    private val sendQnAListener = object : Callback<ResCodeVo> {
        override fun onFailure(call: Call<ResCodeVo>, t: Throwable) {
            (activity as? RequestSongActivity)?.waitDialog?.dismiss()
            activity?.let { Toast.makeText(it, getString(R.string.error_toast), Toast.LENGTH_SHORT).show() }
        }

        override fun onResponse(call: Call<ResCodeVo>, response: Response<ResCodeVo>) {
            val act = activity as? RequestSongActivity ?: return
            act.waitDialog.dismiss()
            // Only res_code 0 counts as success; a null body also fails here, since null is not
            // equal to 0.
            if (response.body()?.res_code != 0) {
                Toast.makeText(act, getString(R.string.error_toast), Toast.LENGTH_SHORT).show()
                return
            }

            // 입력 내용 초기화
            binding?.titleEditTv?.editTv?.setText("")
            binding?.inquireContentsEditTv?.editTv?.setText("")
            // Cleared and pushed to the adapter together so the thumbnails match the emptied list.
            imageArr.clear()
            imageAttachAdapter.setNewImageDataArr(imageArr)

            // 확인이면 문의 목록 탭으로 이동하여 목록을 갱신한다
            val dialog = SuccessInquiryDialog(act)
            dialog.setOnDialogResult(object : OnDialogListener {
                override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
                    // The dialog is dismissed on any result; only RES_OK switches the host to tab
                    // index 1 and reloads its list.
                    dialog.dialogDisMiss()
                    if (res == BaseDialog.RES_OK) {
                        act.setCurrentTab(1)
                        act.getQnAList()
                    }
                }
            })
            dialog.show()
        }
    }
}
