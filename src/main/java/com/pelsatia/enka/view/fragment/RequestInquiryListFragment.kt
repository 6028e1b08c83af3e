/*
 * Fetches the user's Q&A inquiries from the server, shows them in a RecyclerView and opens a
 * detail screen for the tapped entry. After the view is created, the fragment attaches an adapter
 * and starts the request through RetrofitClient. The callback parses the nested array into
 * QnAListVo objects held in qnaList and passes them to the adapter. Item taps read qnaList by
 * position, so the adapter must show items in the same order as qnaList.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.FragmentRequestInquiryListBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.model.dataVo.QnAListVo
import com.pelsatia.enka.retrofit.RetrofitClient
import com.pelsatia.enka.view.activity.RequestInquiryDetailActivity
import com.pelsatia.enka.view.adapter.RequestInquiryListAdapter
import gun0912.tedimagepicker.util.ToastUtil
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestInquiryListFragment : Fragment() {
    var binding: FragmentRequestInquiryListBinding? = null
    lateinit var requestInquiryListAdapter: RequestInquiryListAdapter
    val qnaList = arrayListOf<QnAListVo>()

    companion object {
        fun newInstance() = RequestInquiryListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRequestInquiryListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before getQnAList runs, so the response callback's setNewData
        // call has a target.
        requestInquiryListAdapter = RequestInquiryListAdapter(itemClickListener)
        binding!!.let {
            it.recyclerView.adapter = requestInquiryListAdapter
            it.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        getQnAList()
    }

    fun getQnAList() {
        try {
            RetrofitClient.getQnAList(requireContext(), qnaListListener)
        } catch (e: Exception) {
        }
    }

    private val qnaListListener = object:
        Callback<JsonObject> {
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            ToastUtil.showToast(getString(R.string.error_toast))
        }

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val body: JsonObject? = response.body()
            // The array sits at body.list.list. A null body or a missing level goes to onFailure
            // and shows the error toast, leaving qnaList unchanged.
            val list: JsonArray = body?.getAsJsonObject("list")?.getAsJsonArray("list") ?: return onFailure(call, Throwable())
            // The Gson array is re-parsed as an org.json JSONArray so fields are read with getInt
            // and getString, which throw if a key is absent or cannot be converted.
            val jArray = JSONArray(list.toString())

            // Clearing first makes each response replace the earlier entries instead of adding to
            // them.
            qnaList.clear()

            for (i in 0 until jArray.length()) {
                val obj: JSONObject = jArray.getJSONObject(i)
                val qna_idx: Int = obj.getInt("qna_idx")
                val wr_time: String = obj.getString("wr_time")
                val bd_name: String = obj.getString("bd_name")
                val wr_no: Int = obj.getInt("wr_no")
                val title: String = obj.getString("title")
                val reply: String = obj.getString("reply")
                qnaList.add(QnAListVo(qna_idx, wr_time, bd_name, wr_no, title, reply))
            }

            requestInquiryListAdapter.setNewData(qnaList)
        }
    }


    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClickListener(position: Int) {
            // The position is used directly as an index into qnaList.
            val qnaVo = qnaList[position]
            RequestInquiryDetailActivity.openRequestInquiryDetailActivity(
                requireActivity(),
                qnaVo.qna_idx
            )
        }
    }
}
