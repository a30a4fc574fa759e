package app.beauty

/** Ids of the FaceUnity beauty filters, in the order the filter list shows them. */
object FaceBeautyType {
    const val ORIGIN = 0
    const val ZIRAN = 1
    const val DANYA = 2
    const val FENNEN = 3
    const val QINGXIN = 4
    const val BAILIANG1 = 5
    const val NUANSEDIAO1 = 6
    const val XIAOQINGXIN1 = 7
    const val SLOWLIVED = 8
    const val BAILIANG5 = 9
    const val LENGSEDIAO2 = 10
}
