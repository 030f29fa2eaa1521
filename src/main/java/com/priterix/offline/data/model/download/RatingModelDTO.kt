package com.priterix.offline.data.model.download

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

/**
 * Every rating field is kept as a raw string as received and nothing here parses it. The
 * snake_case keys are fixed by annotation, so Kotlin renames leave the JSON and columns unchanged.
 */
@Entity
data class RatingModelDTO(
    @SerializedName("kmrb_code")
    @ColumnInfo(name = "kmrb_code")
    var kmrbCode: String? = null,         //  KMRB 코드
    @SerializedName("target_age")
    @ColumnInfo(name = "target_age")
    var targetAge: String? = null,        //  대상연령등급
    @SerializedName("subject_grade")
    @ColumnInfo(name = "subject_grade")
    var subjectGrade: String? = null,     //  제재 및 주의등급 유무
    @SerializedName("sex_grade")
    @ColumnInfo(name = "sex_grade")
    var sexGrade: String? = null,         //  선정성 등급 유무
    @SerializedName("violence_grade")
    @ColumnInfo(name = "violence_grade")
    var violenceGrade: String? = null,    //  폭력성 등급 유무
    @SerializedName("horror_grade")
    @ColumnInfo(name = "horror_grade")
    var horrorGrade: String? = null,      //  공포 등급 유무
    @SerializedName("drug_grade")
    @ColumnInfo(name = "drug_grade")
    var drugGrade: String? = null,        //  약물 등급 유무
    @SerializedName("dialogue_grade")
    @ColumnInfo(name = "dialogue_grade")
    var dialogueGrade: String? = null,    //  대사 등급 유무
    @SerializedName("imitation_grade")
    @ColumnInfo(name = "imitation_grade")
    var imitationGrade: String? = null,   //  모방 등급 유무
    @SerializedName("channel_name")
    @ColumnInfo(name = "channel_name")
    var channelName: String? = null,      //  송출구분
    @SerializedName("release_date")
    @ColumnInfo(name = "release_date")
    var releaseDate: String? = null,      //  Rating 정보 출시 일시
)
