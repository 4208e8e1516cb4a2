package unnamed

import com.opera.shakewin.missions.domain.data.MissionReport

/**
 * 上报行为参数
 * 封装上报所需的行为数据
 *
 * @param reportAction 上报行为
 */
class ReportActionParams(
    val reportAction: MissionReport,
)
