package com.pelsatia.enka.model.dataVo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_group")
class LinkGroupVo {
    @PrimaryKey
    var  nId: Int = 0 //그룹고유번호
    var  strName: String = "" //그룹명
    var  strSortKey: String = "" //그룹이 정렬되여야 할 키값 (발음변환된 순수한글 문자렬)
    var  strGroupImg: String = "" //그룹이미지
    var  nMediaType: Int = 0 //EN_MEDIA_TYPE
    var  nShowMode: Int = 0 //어떤 방식으로 그룹을 묶어 보이테겟는가를 규정한다.

    /**
     * @brief default 생성자
     */
    constructor()

    /**
     * @brief 정보설정
     *
     * @param	[in]	tb		그룹정보
     */
    fun set(tb: LinkGroupVo) {
        // Copies every field, including the key nId, so this object then stands for tb's row.
        nId = tb.nId
        strName = tb.strName
        strSortKey = tb.strSortKey
        strGroupImg = tb.strGroupImg
        nMediaType = tb.nMediaType
        nShowMode = tb.nShowMode
    }
}
