/*
 * Handles the lyrics response for the play activity. A failure, a null body or an empty lyrics1
 * text leaves lyrics null; otherwise lyrics holds the body. Both callbacks clear lyricsRequesting.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.model.netVo.NetResLyrics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinkPlayActivityGetLyricsClosure(private val activity: LinkPlayActivity) : Callback<NetResLyrics> {
	override fun onFailure(call: Call<NetResLyrics>, t: Throwable) {
		activity.lyrics = null
		activity.lyricsRequesting = false
	}

	override fun onResponse(call: Call<NetResLyrics>, response: Response<NetResLyrics>) {
		// A null body, such as from an error status, also leaves lyrics null.
		activity.lyrics = response.body()
		// An empty lyrics text is treated as no lyrics
		if (activity.lyrics?.lyrics1?.isEmpty() == true) {
			activity.lyrics = null
		}
		activity.lyricsRequesting = false
	}
}
