package com.pelsatia.enka.model.dataVo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_spc")
class LinkSpcVo {
    @PrimaryKey
    var nSpcId: Int = 0 //특수리스트고유번호 ( no의 음수값 )
    var nAppLinkId: Int = 0 //음원 앱고유번호
    var nLinkId: Int = 0 //음원 유일고유번호
    var nSpcType: Int = 1 //EN_SPC_TYPE_xxx
    var nRank: Int = 99999999 // 선호도
}
