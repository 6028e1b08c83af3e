/*
 * Fetches one inquiry by its index through RetrofitClient and fills in the title, date, question,
 * answer, up to three images and a reply-state chip. The response body is kept in qnaDetail, which
 * openPhotoViewPager reads when an image is tapped. Until a response arrives, qnaDetail is null,
 * so tapping an image opens nothing. The viewer gets only the non-empty image URLs, and the tapped
 * slot is mapped to its index in that shorter list.
 */
package com.pelsatia.enka.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.databinding.ActivityRequestInquiryDetailBinding
import com.pelsatia.enka.model.netVo.QnADetailVo
import com.pelsatia.enka.retrofit.RetrofitClient
import gun0912.tedimagepicker.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestInquiryDetailActivity : AppCompatActivity() {
    private var _binding: ActivityRequestInquiryDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Last response body, or null before any response or after a response with no body.
     */
    private var qnaDetail: QnADetailVo? = null

    companion object {
        const val EXTRA_QNA_IDX = "EXTRA_QNA_IDX"

        /**
         * Starts this screen with the inquiry index that onCreate reads back under EXTRA_QNA_IDX.
         */
        fun openRequestInquiryDetailActivity(act: Activity, qnaIdx: Int) {
            val intent = Intent(act, RequestInquiryDetailActivity::class.java)
            intent.putExtra(EXTRA_QNA_IDX, qnaIdx)
            act.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRequestInquiryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to 0 when the extra is missing.
        val qnaIdx = intent.getIntExtra(EXTRA_QNA_IDX, 0)
        // getQnAListener is declared further down, but property initializers run at construction,
        // before onCreate, so it is already set here.
        RetrofitClient.getQnADetail(this, qnaIdx, getQnAListener)

        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.image1Iv.setOnClickListener {
            openPhotoViewPager(0)
        }
        binding.image2Iv.setOnClickListener {
            openPhotoViewPager(1)
        }
        binding.image3Iv.setOnClickListener {
            openPhotoViewPager(2)
        }
    }

    private val getQnAListener = object : Callback<QnADetailVo> {
        // Only a toast is shown; the views keep their layout defaults and qnaDetail stays null.
        override fun onFailure(call: Call<QnADetailVo>, t: Throwable) {
            ToastUtil.showToast(getString(R.string.error_toast))
        }

        override fun onResponse(call: Call<QnADetailVo>, response: Response<QnADetailVo>) {
            // qnaDetail is overwritten even with a null body, which disables image taps again; the
            // views are filled only when a body is present.
            qnaDetail = response.body()
            response.body()?.let { inputDetailData(it) }
        }
    }

    private fun inputDetailData(qnaDetailVo: QnADetailVo) {
        binding.titleTv.text = qnaDetailVo.title
        binding.dateTv.text = qnaDetailVo.wr_time
        binding.questionContentsTv.text = qnaDetailVo.contents
        binding.answerContentsTv.text = qnaDetailVo.reply_contents

        // Each slot is shown only for a non-empty URL and is otherwise GONE, so missing images
        // take no space. Glide center-crops the image, then rounds its corners by 8 dp passed
        // through ComEtc.dpToPx, and shows ic_photo if loading fails.
        if (qnaDetailVo.img_url1_orgin.isNotEmpty()) {
            Glide.with(this)
                .load(qnaDetailVo.img_url1_orgin)
                .transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(this, 8)))
                .error(R.drawable.ic_photo)
                .into(binding.image1Iv)
            binding.image1Iv.visibility = View.VISIBLE
        } else {
            binding.image1Iv.visibility = View.GONE
        }

        if (qnaDetailVo.img_url2_orgin.isNotEmpty()) {
            Glide.with(this)
                .load(qnaDetailVo.img_url2_orgin)
                .transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(this, 8)))
                .error(R.drawable.ic_photo)
                .into(binding.image2Iv)
            binding.image2Iv.visibility = View.VISIBLE
        } else {
            binding.image2Iv.visibility = View.GONE
        }

        if (qnaDetailVo.img_url3_orgin.isNotEmpty()) {
            Glide.with(this)
                .load(qnaDetailVo.img_url3_orgin)
                .transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(this, 8)))
                .error(R.drawable.ic_photo)
                .into(binding.image3Iv)
            binding.image3Iv.visibility = View.VISIBLE
        } else {
            binding.image3Iv.visibility = View.GONE
        }

        // Only "1" gets the highlighted chip and the completed text; "2" gets a literal label; "3"
        // and any other value, including unexpected codes, get the same unanswered style.
        when (qnaDetailVo.reply) {
            "1" -> {
                binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_apply_background)
                binding.answerStateTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.white_white_100
                    )
                )
                binding.answerStateTv.text = binding.root.context.getString(R.string.complete_answer)
            }

            "2" -> {
                binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                binding.answerStateTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.white_white_055
                    )
                )
                binding.answerStateTv.text = "기타"
            }

            "3" -> {
                binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                binding.answerStateTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.white_white_055
                    )
                )
                binding.answerStateTv.text =
                    binding.root.context.getString(R.string.unanswered_answer)
            }

            else -> {
                binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                binding.answerStateTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.white_white_055
                    )
                )
                binding.answerStateTv.text =
                    binding.root.context.getString(R.string.unanswered_answer)
            }
        }
    }

    /**
     * position is the tapped slot (0 to 2), not an index into the list built below.
     */
    private fun openPhotoViewPager(position: Int) {
        val intent = Intent(this, PhotoViewPagerActivity::class.java)
        val list: ArrayList<String> = arrayListOf()
        qnaDetail?.run {
            if (img_url1_orgin.isNotEmpty()) {
                list.add(img_url1_orgin)
            }
            if (img_url2_orgin.isNotEmpty()) {
                list.add(img_url2_orgin)
            }
            if (img_url3_orgin.isNotEmpty()) {
                list.add(img_url3_orgin)
            }
        }
        // Nothing is launched when there are no images or no detail yet.
        if (list.isEmpty()) return
        intent.putExtra(PhotoViewPagerActivity.EXTRA_IMAGE_URL, list)
        // The start index counts the non-empty URLs before the tapped slot. With URLs "a", "" and
        // "c", tapping slot 2 takes ["a", ""], counts 1, and opens on "c" in the list ["a", "c"].
        intent.putExtra(PhotoViewPagerActivity.EXTRA_START_POSITION, qnaDetail?.run { listOf(img_url1_orgin, img_url2_orgin, img_url3_orgin).take(position).count { it.isNotEmpty() } } ?: 0)
        startActivity(intent)
    }
}
