package com.talnero.app.data.models

/** SPARK_COUNT slides show the account's spark count instead of a title. */
enum class PaidOverviewSlideType { NORMAL, SPARK_COUNT }
