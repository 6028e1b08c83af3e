/*
 * Holds one question-and-answer post parsed by Gson, with up to three images, each given as a
 * resized thumbnail URL and an original URL, plus the reply flag and reply text.
 */
package com.pelsatia.enka.model.netVo

import com.google.gson.annotations.SerializedName

/**
 * Only res_code and res_msg are var. To change a post field after parsing, use the data class
 * copy(), which sits alongside equals and hashCode over all fourteen properties.
 */
data class QnADetailVo(
    @SerializedName("res_code")
     var res_code:Int,

     @SerializedName("res_msg")
     var res_msg:String,

     @SerializedName("bd_name")
     val bd_name : String, //이름

     @SerializedName("wr_time")
     val wr_time : String, //작성시간

     @SerializedName("title")
     val title : String, //제목

     @SerializedName("contents")
     val contents : String,

     @SerializedName("img_url1_resize")
     val img_url1_resize : String, //썸네일 1

     @SerializedName("img_url1_orgin")
     val img_url1_orgin : String, //원본 1

     @SerializedName("img_url2_resize")
     val img_url2_resize : String, //썸네일 2

     @SerializedName("img_url2_orgin")
     val img_url2_orgin : String, //원본 2

     @SerializedName("img_url3_resize")
     val img_url3_resize : String, //썸네일 3

     @SerializedName("img_url3_orgin")
     val img_url3_orgin : String, //원본 3

     @SerializedName("reply")
     val reply : String, //답변 작성여부

     @SerializedName("reply_contents")
     val reply_contents : String
)
