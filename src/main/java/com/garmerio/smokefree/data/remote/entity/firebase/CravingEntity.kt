/*
 * Holds one craving record for Firestore and Gson, with each Kotlin property tied to the same
 * snake_case key through SerializedName and getter/setter PropertyName. It can be sent through a
 * Parcel, and it converts into a CravingLocal row for the local database. writeToParcel and
 * CREATOR.createFromParcel share one positional layout. In that layout a nullable value is
 * preceded by an int presence flag and a list by its size, so the two methods must always change
 * together. documentId comes from BaseFirebaseEntity and travels last in the parcel.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.PropertyName
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.CravingLocal
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Firestore's toObject uses to build instances before calling the setters.
 */
data class CravingEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id")
    @set:PropertyName("account_id")
    var accountId: String = "",

    @SerializedName("date")
    @get:PropertyName("date")
    @set:PropertyName("date")
    var date: Timestamp = Timestamp.now(),

    @SerializedName("severity")
    @get:PropertyName("severity")
    @set:PropertyName("severity")
    var severity: Float = 0F,

    @SerializedName("location")
    @get:PropertyName("location")
    @set:PropertyName("location")
    var location: GeoPoint? = null,

    @SerializedName("notes")
    @get:PropertyName("notes")
    @set:PropertyName("notes")
    var notes: String? = null,

    @SerializedName("location_string")
    @get:PropertyName("location_string")
    @set:PropertyName("location_string")
    var address: String? = null,

    @SerializedName("did_smoke")
    @get:PropertyName("did_smoke")
    @set:PropertyName("did_smoke")
    var didSmoke: Boolean? = null,

    @SerializedName("did_someone_smoke")
    @get:PropertyName("did_someone_smoke")
    @set:PropertyName("did_someone_smoke")
    var isSomeoneSmoking: Boolean? = null,

    @SerializedName("cigarettes_smoked")
    @get:PropertyName("cigarettes_smoked")
    @set:PropertyName("cigarettes_smoked")
    var smokedCount: Float = 0F,

    @SerializedName("feelings")
    @get:PropertyName("feelings")
    @set:PropertyName("feelings")
    var feelings: ArrayList<Int> = arrayListOf(),

    @SerializedName("occupations")
    @get:PropertyName("occupations")
    @set:PropertyName("occupations")
    var occupations: ArrayList<Int> = arrayListOf(),

    @SerializedName("environments")
    @get:PropertyName("environments")
    @set:PropertyName("environments")
    var environments: ArrayList<Int> = arrayListOf(),

    @SerializedName("platform")
    @get:PropertyName("platform")
    @set:PropertyName("platform")
    var platform: String = "Android"

) : BaseFirebaseEntity(){

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
    // rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<CravingEntity> {
        override fun createFromParcel(parcel: Parcel): CravingEntity {
            // Reads values in exactly the order writeToParcel wrote them. The !! on accountId,
            // date and platform relies on the writer only ever storing those non-null properties.
            // documentId is restored afterwards through apply because it is not a constructor
            // parameter.
            return CravingEntity(
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(CravingEntity::class.java.classLoader)!!,
                parcel.readFloat(),
                if(parcel.readInt() == 0){null} else {GeoPoint(parcel.readDouble(), parcel.readDouble())},
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0){null} else {parcel.readInt() != 0},
                if(parcel.readInt() == 0){null} else {parcel.readInt() != 0},
                parcel.readFloat(),
                arrayListOf<Int>().apply {
                    // Each list is read as a count followed by that many ints; for example, 2, 4,
                    // 7 rebuilds the list [4, 7], and a count of 0 yields an empty list.
                    repeat(parcel.readInt()) { add(parcel.readInt()) }
                },
                arrayListOf<Int>().apply {
                    repeat(parcel.readInt()) { add(parcel.readInt()) }
                },
                arrayListOf<Int>().apply {
                    repeat(parcel.readInt()) { add(parcel.readInt()) }
                },
                parcel.readString()!!
            ).apply { documentId = parcel.readString() }
        }

        override fun newArray(size: Int): Array<CravingEntity?> {
            return arrayOfNulls(size)
        }
    }

    // Only nine scalar fields take part. Two cravings that differ only in location, feelings,
    // occupations, environments or documentId compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CravingEntity

        if (accountId != other.accountId) return false
        if (date != other.date) return false
        if (severity != other.severity) return false
        if (notes != other.notes) return false
        if (address != other.address) return false
        if (platform != other.platform) return false
        if (didSmoke != other.didSmoke) return false
        if (isSomeoneSmoking != other.isSomeoneSmoking) return false
        if (smokedCount != other.smokedCount) return false

        return true
    }

    // Combines the same fields that equals checks, using the usual 31-multiplier chain, with 0
    // standing in for a null nullable field, so equal objects hash alike.
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + severity.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + platform.hashCode()
        result = 31 * result + (didSmoke?.hashCode() ?: 0)
        result = 31 * result + (isSomeoneSmoking?.hashCode() ?: 0)
        result = 31 * result + smokedCount.hashCode()
        return result
    }

    // Nullable values use a presence flag. A null location writes 0, and a set one writes 1,
    // latitude, longitude. The Booleans keep three states: null writes 0, true writes 1, 1 and
    // false writes 1, 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeParcelable(date, flags)
        dest.writeFloat(severity)
        if(location == null)
            dest.writeInt(0)
        else
            dest.writeInt(1).also { dest.writeDouble(location!!.latitude); dest.writeDouble(location!!.longitude) }
        dest.writeString(notes)
        dest.writeString(address)
        if(didSmoke == null)
            dest.writeInt(0)
        else
            dest.writeInt(1).also { dest.writeInt(if(didSmoke!!) 1 else 0) }
        if(isSomeoneSmoking == null)
            dest.writeInt(0)
        else
            dest.writeInt(1).also { dest.writeInt(if(isSomeoneSmoking!!) 1 else 0) }
        dest.writeFloat(smokedCount)
        // Each list is written as its size and then its elements, which the repeat loops in
        // createFromParcel consume.
        dest.writeInt(feelings.size)
        feelings.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(occupations.size)
        occupations.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(environments.size)
        environments.forEach {
            dest.writeInt(it)
        }
        dest.writeString(platform)
        // documentId is written after platform to match the final readString in createFromParcel.
        dest.writeString(documentId)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // When documentId is null, a fresh random UUID becomes the id, so repeated calls on an unsaved
    // entity give different ids. Gson turns location into a JSON string, producing the text null
    // when there is no location. The lists are copied with toList, and platform is not carried
    // over.
    fun toLocal(): CravingLocal {
        return CravingLocal(
            id = this.documentId ?: UUID.randomUUID().toString(),
            accountId = this.accountId,
            date = this.date,
            severity = this.severity,
            location = Gson().toJson(this.location),
            notes = this.notes,
            address = this.address,
            didSmoke = this.didSmoke,
            didSomeoneSmoke = this.isSomeoneSmoking,
            cigarettesSmoked = this.smokedCount,
            feelings = this.feelings.toList(),
            occupations = this.occupations.toList(),
            environments = this.environments.toList()
        )
    }

    // Prints every constructor property but leaves out documentId.
    override fun toString(): String {
        return "CravingEntity(accountId=$accountId, date=$date, severity=$severity, location=$location, notes=$notes, address=$address, didSmoke=$didSmoke, isSomeoneSmoking=$isSomeoneSmoking, smokedCount=$smokedCount, feelings=$feelings, occupations=$occupations, environments=$environments, platform=$platform)"
    }
}
