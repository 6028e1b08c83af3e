package com.pelsatia.enka.model.dataVo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows of tb_fav. Room assigns a new key on insert when id is left at 0. The name, fav_type,
 * favorite_send and play_send_time columns differ from the property names, so queries must use the
 * column names.
 */
@Entity(tableName = "tb_fav")
data class FavoriteVo (

    @PrimaryKey(autoGenerate = true) var id: Int = 0, //음원 고유번호

    var nAppLinkId: Int = 0, //음원 앱고유번호
    @ColumnInfo(name = "name") var strTitle: String = "", //제목
    var strIcon: String = "", //아이콘이미지
    @ColumnInfo(name = "fav_type") var favType: Int = 1, //미디어종류

    var link: String = "", //음원 실력경로
    var strTime: String = "", //재생시간
    var nScore: Int = 0, //바를 설치하기 위한 음원의 재생시간 (스칼라)
    var nGroupId: Int = 0, //그룹고유번호
    var lyricsId: Int = 0, //가사고유번호
    var bSelected: Boolean = false, //재생중인 음원인지를 알수 있는 선택변수
    var strGroupName: String = "", //그룹명
    var strLowerTitle: String = "", //소문자로 변환된 제목, 명렬을 가능한한 대소문자 구별없이 하기 위하여

    @ColumnInfo(name = "nOrd") var nOrd: Int = 0,
    var favorite : Int = 1, //음원이 리스트에서 살아있는지를 알기위한 변수
    @ColumnInfo(name = "favorite_send") var favoriteSend: Int = 0,
    @ColumnInfo(name = "play_send_time") var playSendTime: Int = 0
)
