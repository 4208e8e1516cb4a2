package unnamed

/**
 * The use case that HeadToHeadViewModel is built with (its flow combines a match's head-to-head matches and teams,
 * HeadToHeadModelsContinuation); the built callers call no member of it.
 */
class GetHeadToHeadModelsUseCase
