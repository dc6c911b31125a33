/*
 * Loads the classroom seat layout for one course and student and converts the response records
 * into SeatRet display types. The view model reloads when its options are created, and refresh
 * sends one request for the model's courseId and studentId through the HTTP callback tagged
 * TASK_1. toSeats and toInfo copy response fields across one by one, renaming a few fields on the
 * way.
 */
package com.belnevik.sijiedu.main.pre

import com.belnevik.sijiedu.entity.ClassroomSeatRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.SeatConfig
import kotlin.reflect.KProperty

class SeatContract {

    class Model(val courseId: String, val studentId: String) {
        /**
         * Both fields start null, and nothing in this file sets them.
         */
        var seatConfig: SeatConfig? = null
        var seat: SeatRet.Seat? = null
    }

    class ViewModel : BasicViewModel<Model>() {

        /**
         * Any new options trigger an immediate reload.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model>) {
            refresh()
        }

        /**
         * super.refresh runs before the request is sent, and the reply comes back through the
         * callback tagged TASK_1.
         */
        override fun refresh() {
            super.refresh()
            HttpUtils.getInstance()
                    .getClassroomSeatInfo(model.courseId, model.studentId, getHttpCallback(HttpUtils.TASK_1))


        }

        /**
         * Keeps the input order: an empty list gives an empty list, and three seats give three
         * converted seats.
         */
        fun toSeats(data: List<ClassroomSeatRet.Info.Seat>): List<SeatRet.Seat> {
            val list = ArrayList<SeatRet.Seat>()
            data.forEach { list.add(toSeat(it)) }
            return list
        }

        private fun toSeat(data: ClassroomSeatRet.Info.Seat): SeatRet.Seat {
            val seat = SeatRet.Seat()
            seat.col = data.col
            seat.row = data.row
            seat.seq = data.seq
            seat.status = data.status
            seat.type = data.type
            return seat
        }

        /**
         * The classroom's classId is stored as id and roomNO is stored as classRoomNo, and the
         * other fields keep their names.
         */
        fun toInfo(data: ClassroomSeatRet.Info.Classroom): SeatRet.Info {
            val info = SeatRet.Info()
            info.id = data.classId
            info.campusName = data.campusName
            info.classRoomNo = data.roomNO
            info.row = data.row
            info.col = data.col
            info.pass = data.pass
            return info
        }
    }
}
