package app.calmevia.model

/** The 19 allergens in the numbering NEIS writes after a dish (1 = 난류 ... 19 = 잣). */
enum class Allergen(val label: String) {
    /**
     * Order is data: ordinal + 1 is the NEIS number MealStore writes, so reordering changes saved
     * files.
     */
    EGG("난류"), MILK("우유"), BUCKWHEAT("메밀"), PEANUT("땅콩"), SOYBEAN("대두"), WHEAT("밀"), MACKEREL("고등어"),
    CRAB("게"), SHRIMP("새우"), PORK("돼지고기"), PEACH("복숭아"), TOMATO("토마토"), SULFITE("아황산류"), WALNUT("호두"),
    CHICKEN("닭고기"), BEEF("쇠고기"), SQUID("오징어"), SHELLFISH("조개류(굴, 전복, 홍합 포함)"), PINE_NUT("잣"),
}
