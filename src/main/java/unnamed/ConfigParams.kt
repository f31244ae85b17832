/*
 * Mutable configuration holder; only the last four fields accept null.
 */
package unnamed

class ConfigParams {
    var mEnabled:Boolean=true
    var mAppType:Int=1
    var mLabel:String=""
    var mAppIcon:String?=""
    var mAppSlogan:String?=""
    var mAppDesc:String?=""
    var platform:String?=""
}
