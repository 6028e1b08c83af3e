package app.listener

/** 리뷰 다이얼로그의 종료 버튼: 종료 다이얼로그의 종료와 같은 동작 */
typealias ReviewExitClickListener = ExitConfirmClickListener
