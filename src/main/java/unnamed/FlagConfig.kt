/*
 * Holds thirteen independent boolean switches, all off by default, compared and copied by value as
 * a data class.
 */
package unnamed

data class FlagConfig
constructor(
    var optionOne: Boolean = false,
    var optionTwo: Boolean = false,
    var optionThree: Boolean = false,
    var optionFour: Boolean = false,
    var optionFive: Boolean = false,
    var optionSix: Boolean = false,
    var optionSeven: Boolean = false,
    var optionEight: Boolean = false,
    var optionNine: Boolean = false,
    var optionTen: Boolean = false,
    var optionEleven: Boolean = false,
    var optionTwelve: Boolean = false,
    var optionThirteen: Boolean = false
)
{

    /**
     * 开启第一、五、六、七项配置
     */
    fun enableCoreOptions() {
        // Only turns these four switches on and never clears any, so calling it again changes
        // nothing.
        optionOne = true
        optionFive = true
        optionSix = true
        optionSeven = true
    }
}
