package app.listener

/** 리뷰 다이얼로그 취소: 종료 다이얼로그 취소와 같은 동작 */
typealias ReviewCancelClickListener = ExitCancelClickListener
